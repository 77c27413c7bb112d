/*
 * Each bind call overwrites the text, so a recycled row shows only its latest cookie item.
 */
package app.consent;

/** The TV vendor menu's storage-duration text. */
public final class CookieViewHolder extends BindingViewHolder2 {
    private final TextItemBinding2 binding;

    public CookieViewHolder(TextItemBinding2 binding) {
        super(binding);
        this.binding = binding;
    }

    public void bind(VendorDetailItem.CookieItem cookie) {
        binding.textView.setText(cookie.getText());
    }
}
