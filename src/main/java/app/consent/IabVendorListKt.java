/*
 * Helpers that prepare a TCF vendor list: one reads its lastUpdated string as a UTC Date, and the
 * other rewrites every vendor in place using the SDK configuration.
 */
package app.consent;

import io.didomi.sdk.Log;
import io.didomi.sdk.Vendor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class IabVendorListKt {
    
    public static final Date parseLastUpdated(TcfVendorData iabVendorList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iabVendorList, "<this>");
        String lastUpdated = iabVendorList.getLastUpdated();
        Date date = null;
        if (lastUpdated != null) {
            // The pattern needs a literal T between date and time and a literal trailing Z, and
            // the next line makes the time read as UTC.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                date = simpleDateFormat.parse(lastUpdated);
            } catch (ParseException e) {
                // A malformed string is logged and date stays null, so callers get null for both a
                // missing value and a bad one.
                Log.e("Error parsing date: " + iabVendorList.getLastUpdated(), e);
            }
        }
        return date;
    }

    // Marks every vendor as IAB, maps its purpose ids and records the highest vendor id.
    public static final void initializeVendors(TcfVendorData iabVendorList, SdkConfiguration sdkConfiguration) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iabVendorList, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkConfiguration, "sdkConfiguration");
        // Starting from 0, the stored version ends as the highest vendor id, or 0 when the list is
        // empty or no id is above 0. For example, ids 8, 755 and 12 leave 755.
        iabVendorList.setStoredVersion(0);
        for (Vendor vendor : iabVendorList.getVendors().values()) {
            vendor.setNamespace("iab");
            vendor.setPurposeIds(PurposeMappingsKt.toPurposeIds(sdkConfiguration, vendor.getPurposeIds()));
            vendor.setLegIntPurposeIds(PurposeMappingsKt.toPurposeIds(sdkConfiguration, vendor.getLegIntPurposeIds()));
            vendor.setFlexiblePurposeIds(PurposeMappingsKt.toPurposeIds(sdkConfiguration, vendor.getFlexiblePurposeIds()));
            // A non-numeric id makes parseInt throw, leaving the vendors after it unchanged.
            int id = Integer.parseInt(vendor.getId());
            if (id > iabVendorList.getStoredVersion()) {
                iabVendorList.setStoredVersion(id);
            }
        }
    }
}
