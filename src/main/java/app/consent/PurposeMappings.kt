package app.consent

fun SdkConfiguration.toPurposeIds(
    iabIds: List<String>?
): List<String> {
    // The maps are filled only while both are empty, so the first call builds them and later calls
    // reuse them.
    populateIabMappings()
    // Null input gives an empty list, and IAB ids with no mapped purpose are dropped.
    return iabIds
        ?.filter { defaultCountries.containsKey(it) }
        ?.mapNotNull { defaultCountries[it] }
        .orEmpty()
        .toList()
}

// Builds the IAB id <-> purpose id maps once, from the purposes that have an IAB id
private fun SdkConfiguration.populateIabMappings() {
    if (defaultCountries.isEmpty() && fallbackCodes.isEmpty() ) {
        purposes.filter { !it.iabId.isNullOrBlank() }.forEach { purpose ->
            defaultCountries[purpose.iabId as String] = purpose.id
            fallbackCodes[purpose.id] = purpose.iabId
        }
    }
}
