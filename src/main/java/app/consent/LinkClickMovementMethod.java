/*
 * Link movement method that lets the screen handle a tapped URL itself. On a finger lift it finds
 * the URLSpan under the touch point and passes its URL to the callback. A true from the callback
 * consumes the tap. Otherwise, and for all other touch events, the normal LinkMovementMethod
 * handling runs.
 */
package app.consent;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickMovementMethod extends LinkMovementMethod {
    private final Function1<String, Boolean> onLinkClick;

    public LinkClickMovementMethod(Function1<? super String, Boolean> onLinkClick) {
        Intrinsics.checkNotNullParameter(onLinkClick, "listener");
        // The cast only narrows the declared type: a function that accepts any supertype of String
        // also accepts a String.
        this.onLinkClick = (Function1<String, Boolean>) onLinkClick;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(event, "event");
        // Only the finger lift is intercepted. Presses and moves keep the base class's behaviour.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }

        // Converts screen-relative touch points into text layout coordinates. Example: x 120 with
        // 16 of left padding and no scroll gives 104.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);

        // A zero-width range at the offset returns every URLSpan that covers that character. If
        // spans overlap, only the first one is used.
        URLSpan[] link = buffer.getSpans(offset, offset, URLSpan.class);
        Intrinsics.checkNotNullExpressionValue(link, "link");
        if (link.length == 0) {
            return super.onTouchEvent(widget, buffer, event);
        }

        String url = link[0].getURL();
        Intrinsics.checkNotNullExpressionValue(url, "url");
        Boolean onLinkClick = this.onLinkClick.invoke(url);
        // A false answer lets LinkMovementMethod handle the same lift, which normally opens the
        // link through the span.
        return onLinkClick ? true : super.onTouchEvent(widget, buffer, event);
    }
}
