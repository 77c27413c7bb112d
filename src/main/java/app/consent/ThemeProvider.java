/*
 * Turns the theme section of the app configuration into Android colours, typefaces, sizes, font
 * styles and button backgrounds. Each value sits behind its own Kotlin lazy, and each supplier is
 * a local class that captures this provider. Nothing is read from ConfigLoader until the first
 * getter call, and every result is then cached for the provider's life. The text colour is derived
 * from config.a() and is the fallback for the title, subtitle, body and label colours, and the
 * base for the divider, highlight and default-text flag. Typography comes from group f() for title
 * and subtitle and group g() for body and label, each with shared fallback fields.
 */
package app.consent;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.ColorUtils;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ThemeProvider {

    public static final Companion Companion = new Companion(null);
    /**
     * Supplies the screen density used to scale corner radii and stroke widths, and loads
     * typefaces by snake_case name for the four typeface suppliers.
     */
    private final LocalizedResources resourcesHelper;
    /**
     * Theme section of the configuration. All suppliers read it through configOf, so
     * ConfigurationLoader, and with it getAppConfig, runs at most once per provider.
     */
    private final Lazy configLazy;
    /**
     * Button variants from config.b(). Style a() feeds the primary background, accent and primary
     * button colour; style b() feeds the secondary background, secondary colour and stroke colour.
     */
    private final Lazy themeLazy;
    private final Lazy accentColor;
    private final Lazy secondaryColor;
    private final Lazy mutedTextColor;
    private final Lazy onPrimaryColor;
    private final Lazy textColor;
    private final Lazy dividerColor;
    private final Lazy defaultTextFlag;
    private final Lazy highlightTextColor;
    private final Lazy primaryBackground;
    private final Lazy primaryButtonColor;
    private final Lazy secondaryBackground;
    private final Lazy strokeColor;
    private final Lazy descriptionVisible;
    private final Lazy footerColor;
    private final Lazy titleStyle;
    private final Lazy titleTypeface;
    private final Lazy titleColor;
    private final Lazy titleSize;
    private final Lazy subtitleStyle;
    private final Lazy subtitleTypeface;
    private final Lazy subtitleColor;
    private final Lazy subtitleSize;
    private final Lazy bodyStyle;
    private final Lazy bodyTypeface;
    private final Lazy bodyColor;
    private final Lazy bodySize;
    private final Lazy labelStyle;
    private final Lazy labelTypeface;
    private final Lazy labelColor;
    private final Lazy labelSize;
    private final Lazy expanded;
    private final Lazy compact;

    /**
     * Only stores the resources helper and wires up the lazies. No supplier runs here, so
     * getAppConfig is first called when a getter needs a value.
     */
    public ThemeProvider(ConfigLoader configurationRepository, LocalizedResources resourcesHelper) {
        // True only when the derived text colour equals opaque white exactly, so it follows
        // whatever contrastingTextColor picks for config.a().
        final class DefaultTextFlagSupplier extends Lambda<Boolean> implements Function0<Boolean> {
            DefaultTextFlagSupplier() {
                super(0);
            }
            @Override
            public final Boolean invoke() {
                // -1 is opaque white
                return Boolean.valueOf(ThemeProvider.this.getTextColor() == -1);
            }
        }

        // Expanded whenever config.d() is true or the typography compact flag is set, so compact
        // always implies expanded.
        final class ExpandedSupplier extends Lambda<Boolean> implements Function0<Boolean> {
            ExpandedSupplier() {
                super(0);
            }
            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(ThemeProvider.configOf(ThemeProvider.this).d() || ThemeProvider.this.isCompact());
            }
        }

        // Title size: the title-specific f().e(), else the shared group size f().i(), else 16. For
        // example, e() null and i() 20 gives 20.0f.
        final class TitleSizeSupplier extends Lambda<Float> implements Function0<Float> {
            TitleSizeSupplier() {
                super(0);
            }
            @Override
            public final Float invoke() {
                ThemeProvider provider = ThemeProvider.this;
                Integer size = ThemeProvider.configOf(provider).f().e();
                if (size == null) {
                    size = ThemeProvider.configOf(provider).f().i();
                }
                return size != null ? Float.valueOf((float) size.intValue()) : 16.0f;
            }
        }

        // Subtitle colour: f().l(), else the shared f().h(), else the derived text colour. Only a
        // configured string goes through parseColorOrDefault; the fallback is already an ARGB int.
        final class SubtitleColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            SubtitleColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                ThemeProvider provider = ThemeProvider.this;
                String color = ThemeProvider.configOf(provider).f().l();
                if (color == null) {
                    color = ThemeProvider.configOf(provider).f().h();
                }
                return color != null ? Integer.valueOf(ContrastColors.INSTANCE.parseColorOrDefault(color)) : ThemeProvider.this.getTextColor();
            }
        }

        // Secondary fill colour comes from style b().c(), with a fixed light grey string when that
        // is null. secondaryBackground fills its drawable with this value.
        final class SecondaryColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            SecondaryColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                ContrastColors colors = ContrastColors.INSTANCE;
                String color = ThemeProvider.themeOf(ThemeProvider.this).b().c();
                return Integer.valueOf(colors.parseColorOrDefault(color == null ? "#F0F0F0" : color));
            }
        }

        // Body size follows the title pattern on group g(): g().e(), else g().i(), else 16.
        final class BodySizeSupplier extends Lambda<Float> implements Function0<Float> {
            BodySizeSupplier() {
                super(0);
            }
            @Override
            public final Float invoke() {
                ThemeProvider provider = ThemeProvider.this;
                Integer size = ThemeProvider.configOf(provider).g().e();
                if (size == null) {
                    size = ThemeProvider.configOf(provider).g().i();
                }
                return size != null ? Float.valueOf((float) size.intValue()) : 16.0f;
            }
        }

        // A blank config.a() is treated as white before contrastingTextColor maps it to a colour
        // string, which is then parsed to an ARGB int. Most text colours fall back to this value,
        // and the default-text flag, divider and highlight derive from it.
        final class TextColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            TextColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                ContrastColors colors = ContrastColors.INSTANCE;
                AppConfiguration.ThemeConfig config = ThemeProvider.configOf(ThemeProvider.this);
                String bg = config.a();
                String color = StringsKt.isBlank(bg) ? "#FFFFFF" : bg;
                return Integer.valueOf(colors.parseColorOrDefault(colors.contrastingTextColor(color)));
            }
        }

        // Subtitle font style: f().j(), else the shared f().a(). The string is handed to
        // FontStyle.fromValue unchanged, even when both fields are null.
        final class SubtitleStyleSupplier extends Lambda<AppConfiguration.ThemeConfig.Typography.FontStyle> implements Function0<AppConfiguration.ThemeConfig.Typography.FontStyle> {
            SubtitleStyleSupplier() {
                super(0);
            }
            @Override
            public final AppConfiguration.ThemeConfig.Typography.FontStyle invoke() {
                ThemeProvider provider = ThemeProvider.this;
                String value = ThemeProvider.configOf(provider).f().j();
                if (value == null) {
                    value = ThemeProvider.configOf(provider).f().a();
                }
                return AppConfiguration.ThemeConfig.Typography.FontStyle.Companion.fromValue(value);
            }
        }

        // Text colour for the primary button is the first non-null of three: style a().b() as
        // given, a colour contrasting style a().a(), or the configuration-wide contrasting text
        // colour. For example, with only a().a() set, the result is contrastingTextColor of that
        // string.
        final class PrimaryButtonColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            PrimaryButtonColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                ContrastColors colors = ContrastColors.INSTANCE;
                AppConfiguration.ThemeConfig.ButtonVariants.BorderStyle style = ThemeProvider.themeOf(ThemeProvider.this).a();
                String bg = style.a();
                String fg = style.b();
                String color;
                if (fg != null) {
                    color = fg;
                } else if (bg != null) {
                    color = colors.contrastingTextColor(bg);
                } else {
                    color = ConsentExtensionsKt.getContrastingTextColor(ThemeProvider.configOf(ThemeProvider.this));
                }
                return Integer.valueOf(colors.parseColorOrDefault(color));
            }
        }

        // Same chain on style b(), but it ends at black instead of a configuration-wide colour.
        // createBackground draws strokes from the style's d() and f(), not from this value.
        final class StrokeColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            StrokeColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                ContrastColors colors = ContrastColors.INSTANCE;
                AppConfiguration.ThemeConfig.ButtonVariants.BorderStyle style = ThemeProvider.themeOf(ThemeProvider.this).b();
                String bg = style.a();
                String fg = style.b();
                String color = fg != null ? fg : (bg != null) ? colors.contrastingTextColor(bg) : "#000000";
                return Integer.valueOf(colors.parseColorOrDefault(color));
            }
        }

        // Muted text colour comes from config.c(), with a fixed mid-grey string when that field is
        // blank.
        final class MutedTextColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            MutedTextColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                ContrastColors colors = ContrastColors.INSTANCE;
                AppConfiguration.ThemeConfig config = ThemeProvider.configOf(ThemeProvider.this);
                String secondaryText = config.c();
                String color = StringsKt.isBlank(secondaryText) ? "#999999" : secondaryText;
                return Integer.valueOf(colors.parseColorOrDefault(color));
            }
        }

        // Label size: g().m(), else the shared g().i(), else 18.
        final class LabelSizeSupplier extends Lambda<Float> implements Function0<Float> {
            LabelSizeSupplier() {
                super(0);
            }
            @Override
            public final Float invoke() {
                ThemeProvider provider = ThemeProvider.this;
                Integer size = ThemeProvider.configOf(provider).g().m();
                if (size == null) {
                    size = ThemeProvider.configOf(provider).g().i();
                }
                return size != null ? Float.valueOf((float) size.intValue()) : 18.0f;
            }
        }

        // Subtitle typeface: f().k(), else the shared family f().f(). The name is snake-cased and
        // loaded through the resources helper, and a null family leaves the typeface null.
        final class SubtitleTypefaceSupplier extends Lambda<Typeface> implements Function0<Typeface> {
            SubtitleTypefaceSupplier() {
                super(0);
            }
            @Override
            public final Typeface invoke() {
                ThemeProvider provider = ThemeProvider.this;
                String family = ThemeProvider.configOf(provider).f().k();
                if (family == null) {
                    family = ThemeProvider.configOf(ThemeProvider.this).f().f();
                }
                String name = ThemeProvider.toSnakeCaseOf(provider, family);
                return name != null ? ThemeProvider.resourcesOf(ThemeProvider.this).loadFont(name) : null;
            }
        }

        // Title typeface uses f().c(), with the same shared fallback f().f() and the same null
        // handling as the subtitle.
        final class TitleTypefaceSupplier extends Lambda<Typeface> implements Function0<Typeface> {
            TitleTypefaceSupplier() {
                super(0);
            }
            @Override
            public final Typeface invoke() {
                ThemeProvider provider = ThemeProvider.this;
                String family = ThemeProvider.configOf(provider).f().c();
                if (family == null) {
                    family = ThemeProvider.configOf(ThemeProvider.this).f().f();
                }
                String name = ThemeProvider.toSnakeCaseOf(provider, family);
                return name != null ? ThemeProvider.resourcesOf(ThemeProvider.this).loadFont(name) : null;
            }
        }

        // Text colour with its alpha set to 117 of 255, about 46%. For example, white text
        // 0xFFFFFFFF becomes 0x75FFFFFF.
        final class DividerColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            DividerColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                return Integer.valueOf(ColorUtils.setAlphaComponent(ThemeProvider.this.getTextColor(), 117));
            }
        }

        // Label font style: g().j(), else the shared g().a().
        final class LabelStyleSupplier extends Lambda<AppConfiguration.ThemeConfig.Typography.FontStyle> implements Function0<AppConfiguration.ThemeConfig.Typography.FontStyle> {
            LabelStyleSupplier() {
                super(0);
            }
            @Override
            public final AppConfiguration.ThemeConfig.Typography.FontStyle invoke() {
                ThemeProvider provider = ThemeProvider.this;
                String value = ThemeProvider.configOf(provider).g().j();
                if (value == null) {
                    value = ThemeProvider.configOf(provider).g().a();
                }
                return AppConfiguration.ThemeConfig.Typography.FontStyle.Companion.fromValue(value);
            }
        }

        // The raw on-primary colour config.a(), with blank meaning white. The text colour
        // contrasts against the same field, and the highlight and isDarkTheme measure against this
        // value.
        final class OnPrimaryColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            OnPrimaryColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                ContrastColors colors = ContrastColors.INSTANCE;
                String onPrimary = ThemeProvider.configOf(ThemeProvider.this).a();
                String color = StringsKt.isBlank(onPrimary) ? "#FFFFFF" : onPrimary;
                return Integer.valueOf(colors.parseColorOrDefault(color));
            }
        }

        // Label typeface: g().k(), else g().f(), snake-cased and loaded, or null when neither is
        // set.
        final class LabelTypefaceSupplier extends Lambda<Typeface> implements Function0<Typeface> {
            LabelTypefaceSupplier() {
                super(0);
            }
            @Override
            public final Typeface invoke() {
                ThemeProvider provider = ThemeProvider.this;
                String family = ThemeProvider.configOf(provider).g().k();
                if (family == null) {
                    family = ThemeProvider.configOf(ThemeProvider.this).g().f();
                }
                String name = ThemeProvider.toSnakeCaseOf(provider, family);
                return name != null ? ThemeProvider.resourcesOf(ThemeProvider.this).loadFont(name) : null;
            }
        }

        // Compact flag taken straight from the typography group f().g(). ExpandedSupplier also
        // reads it.
        final class CompactSupplier extends Lambda<Boolean> implements Function0<Boolean> {
            CompactSupplier() {
                super(0);
            }
            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(ThemeProvider.configOf(ThemeProvider.this).f().g());
            }
        }

        // Footer colour is parsed from config.e(), the same field whose blankness decides
        // isDescriptionVisible.
        final class FooterColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            FooterColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                return Integer.valueOf(ContrastColors.INSTANCE.parseColorOrDefault(ThemeProvider.configOf(ThemeProvider.this).e()));
            }
        }

        // Body font style: g().b(), else g().a(), mirroring the title on group f().
        final class BodyStyleSupplier extends Lambda<AppConfiguration.ThemeConfig.Typography.FontStyle> implements Function0<AppConfiguration.ThemeConfig.Typography.FontStyle> {
            BodyStyleSupplier() {
                super(0);
            }
            @Override
            public final AppConfiguration.ThemeConfig.Typography.FontStyle invoke() {
                ThemeProvider provider = ThemeProvider.this;
                String value = ThemeProvider.configOf(provider).g().b();
                if (value == null) {
                    value = ThemeProvider.configOf(provider).g().a();
                }
                return AppConfiguration.ThemeConfig.Typography.FontStyle.Companion.fromValue(value);
            }
        }

        // Reads config.b() once. getTheme and themeOf then return this cached object to the
        // style-based suppliers.
        final class ButtonVariantsSupplier extends Lambda<AppConfiguration.ThemeConfig.ButtonVariants> implements Function0<AppConfiguration.ThemeConfig.ButtonVariants> {
            ButtonVariantsSupplier() {
                super(0);
            }
            @Override
            public final AppConfiguration.ThemeConfig.ButtonVariants invoke() {
                return ThemeProvider.configOf(ThemeProvider.this).b();
            }
        }

        // Title colour: f().d(), else the shared f().h(), else the derived text colour.
        final class TitleColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            TitleColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                ThemeProvider provider = ThemeProvider.this;
                String color = ThemeProvider.configOf(provider).f().d();
                if (color == null) {
                    color = ThemeProvider.configOf(provider).f().h();
                }
                return color != null ? Integer.valueOf(ContrastColors.INSTANCE.parseColorOrDefault(color)) : ThemeProvider.this.getTextColor();
            }
        }

        // Body typeface: g().c(), else g().f(), mirroring the title on group f().
        final class BodyTypefaceSupplier extends Lambda<Typeface> implements Function0<Typeface> {
            BodyTypefaceSupplier() {
                super(0);
            }
            @Override
            public final Typeface invoke() {
                ThemeProvider provider = ThemeProvider.this;
                String family = ThemeProvider.configOf(provider).g().c();
                if (family == null) {
                    family = ThemeProvider.configOf(ThemeProvider.this).g().f();
                }
                String name = ThemeProvider.toSnakeCaseOf(provider, family);
                return name != null ? ThemeProvider.resourcesOf(ThemeProvider.this).loadFont(name) : null;
            }
        }

        // Drawable shaped by style b() and filled with the secondary colour; the first call also
        // computes that colour.
        final class SecondaryBackgroundSupplier extends Lambda<GradientDrawable> implements Function0<GradientDrawable> {
            SecondaryBackgroundSupplier() {
                super(0);
            }
            @Override
            public final GradientDrawable invoke() {
                ThemeProvider provider = ThemeProvider.this;
                AppConfiguration.ThemeConfig.ButtonVariants.BorderStyle style = ThemeProvider.themeOf(provider).b();
                return ThemeProvider.buildBackground(provider, style, provider.getSecondaryColor());
            }
        }

        // Accent: style a().c(), else config.c() as is. Unlike the muted colour, a blank
        // config.c() gets no grey fallback here.
        final class AccentColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            AccentColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                ContrastColors colors = ContrastColors.INSTANCE;
                AppConfiguration.ThemeConfig.ButtonVariants.BorderStyle style = ThemeProvider.themeOf(ThemeProvider.this).a();
                String bg = style.c();
                String color = bg != null ? bg : ThemeProvider.configOf(ThemeProvider.this).c();
                return Integer.valueOf(colors.parseColorOrDefault(color));
            }
        }

        // Title font style: f().b(), else the shared f().a().
        final class TitleStyleSupplier extends Lambda<AppConfiguration.ThemeConfig.Typography.FontStyle> implements Function0<AppConfiguration.ThemeConfig.Typography.FontStyle> {
            TitleStyleSupplier() {
                super(0);
            }
            @Override
            public final AppConfiguration.ThemeConfig.Typography.FontStyle invoke() {
                ThemeProvider provider = ThemeProvider.this;
                String value = ThemeProvider.configOf(provider).f().b();
                if (value == null) {
                    value = ThemeProvider.configOf(provider).f().a();
                }
                return AppConfiguration.ThemeConfig.Typography.FontStyle.Companion.fromValue(value);
            }
        }

        // Drawable shaped by style a() and filled with the accent colour, so building it also
        // computes the accent lazy.
        final class PrimaryBackgroundSupplier extends Lambda<GradientDrawable> implements Function0<GradientDrawable> {
            PrimaryBackgroundSupplier() {
                super(0);
            }
            @Override
            public final GradientDrawable invoke() {
                ThemeProvider provider = ThemeProvider.this;
                AppConfiguration.ThemeConfig.ButtonVariants.BorderStyle style = ThemeProvider.themeOf(provider).a();
                return ThemeProvider.buildBackground(provider, style, provider.getAccentColor());
            }
        }

        // Subtitle size: f().m(), else f().i(), else 24.
        final class SubtitleSizeSupplier extends Lambda<Float> implements Function0<Float> {
            SubtitleSizeSupplier() {
                super(0);
            }
            @Override
            public final Float invoke() {
                ThemeProvider provider = ThemeProvider.this;
                Integer size = ThemeProvider.configOf(provider).f().m();
                if (size == null) {
                    size = ThemeProvider.configOf(provider).f().i();
                }
                return size != null ? Float.valueOf((float) size.intValue()) : 24.0f;
            }
        }

        // True only when config.e() holds a non-blank string.
        final class DescriptionVisibleSupplier extends Lambda<Boolean> implements Function0<Boolean> {
            DescriptionVisibleSupplier() {
                super(0);
            }
            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(!StringsKt.isBlank(ThemeProvider.configOf(ThemeProvider.this).e()));
            }
        }

        // Label colour: g().l(), else g().h(), else the derived text colour.
        final class LabelColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            LabelColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                ThemeProvider provider = ThemeProvider.this;
                String color = ThemeProvider.configOf(provider).g().l();
                if (color == null) {
                    color = ThemeProvider.configOf(provider).g().h();
                }
                return color != null ? Integer.valueOf(ContrastColors.INSTANCE.parseColorOrDefault(color)) : ThemeProvider.this.getTextColor();
            }
        }

        final class HighlightTextColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            HighlightTextColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                // Use the fixed highlight only when it contrasts enough with the background
                int candidate = ContrastColors.INSTANCE.parseColorOrDefault("#265973");
                // For example, if the on-primary colour equals the candidate, the ratio is 1.0,
                // which is not above 1.5, so the text colour is returned instead.
                return Integer.valueOf(ColorUtils.calculateContrast(candidate, ThemeProvider.this.getOnPrimaryColor()) > 1.5d ? candidate : ThemeProvider.this.getTextColor());
            }
        }

        // Body colour: g().d(), else the shared g().h(), else the derived text colour.
        final class BodyColorSupplier extends Lambda<Integer> implements Function0<Integer> {
            BodyColorSupplier() {
                super(0);
            }
            @Override
            public final Integer invoke() {
                ThemeProvider provider = ThemeProvider.this;
                String color = ThemeProvider.configOf(provider).g().d();
                if (color == null) {
                    color = ThemeProvider.configOf(provider).g().h();
                }
                return color != null ? Integer.valueOf(ContrastColors.INSTANCE.parseColorOrDefault(color)) : ThemeProvider.this.getTextColor();
            }
        }

        this.resourcesHelper = resourcesHelper;
        // Only the ConfigLoader reference is captured here; getAppConfig waits for the first
        // configuration read.
        this.configLazy = LazyKt.lazy(new ConfigurationLoader(configurationRepository));
        this.themeLazy = LazyKt.lazy(new ButtonVariantsSupplier());
        this.accentColor = LazyKt.lazy(new AccentColorSupplier());
        this.secondaryColor = LazyKt.lazy(new SecondaryColorSupplier());
        this.mutedTextColor = LazyKt.lazy(new MutedTextColorSupplier());
        this.onPrimaryColor = LazyKt.lazy(new OnPrimaryColorSupplier());
        this.textColor = LazyKt.lazy(new TextColorSupplier());
        this.dividerColor = LazyKt.lazy(new DividerColorSupplier());
        this.defaultTextFlag = LazyKt.lazy(new DefaultTextFlagSupplier());
        this.highlightTextColor = LazyKt.lazy(new HighlightTextColorSupplier());
        this.primaryBackground = LazyKt.lazy(new PrimaryBackgroundSupplier());
        this.primaryButtonColor = LazyKt.lazy(new PrimaryButtonColorSupplier());
        this.secondaryBackground = LazyKt.lazy(new SecondaryBackgroundSupplier());
        this.strokeColor = LazyKt.lazy(new StrokeColorSupplier());
        this.descriptionVisible = LazyKt.lazy(new DescriptionVisibleSupplier());
        this.footerColor = LazyKt.lazy(new FooterColorSupplier());
        this.titleStyle = LazyKt.lazy(new TitleStyleSupplier());
        this.titleTypeface = LazyKt.lazy(new TitleTypefaceSupplier());
        this.titleColor = LazyKt.lazy(new TitleColorSupplier());
        this.titleSize = LazyKt.lazy(new TitleSizeSupplier());
        this.subtitleStyle = LazyKt.lazy(new SubtitleStyleSupplier());
        this.subtitleTypeface = LazyKt.lazy(new SubtitleTypefaceSupplier());
        this.subtitleColor = LazyKt.lazy(new SubtitleColorSupplier());
        this.subtitleSize = LazyKt.lazy(new SubtitleSizeSupplier());
        this.bodyStyle = LazyKt.lazy(new BodyStyleSupplier());
        this.bodyTypeface = LazyKt.lazy(new BodyTypefaceSupplier());
        this.bodyColor = LazyKt.lazy(new BodyColorSupplier());
        this.bodySize = LazyKt.lazy(new BodySizeSupplier());
        this.labelStyle = LazyKt.lazy(new LabelStyleSupplier());
        this.labelTypeface = LazyKt.lazy(new LabelTypefaceSupplier());
        this.labelColor = LazyKt.lazy(new LabelColorSupplier());
        this.labelSize = LazyKt.lazy(new LabelSizeSupplier());
        // Expanded reads isCompact, but every value is lazy, so the order of these assignments
        // does not change any result.
        this.expanded = LazyKt.lazy(new ExpandedSupplier());
        this.compact = LazyKt.lazy(new CompactSupplier());
    }

    /**
     * Builds a fresh drawable from a border style. The corner radius and stroke width are parsed
     * from strings and multiplied by the screen density when style g() is true, and the fill is
     * the given colour. For example, radius "4" at density 2.0 gives an 8-pixel radius, while
     * unscaled it stays 4.
     */
    private final GradientDrawable createBackground(AppConfiguration.ThemeConfig.ButtonVariants.BorderStyle borderStyle, int color) {
        GradientDrawable bg = new GradientDrawable();
        boolean applyDensity = borderStyle.g();
        String radiusString = borderStyle.e();
        if (radiusString != null) {
            // Float.parseFloat throws NumberFormatException for a non-numeric radius, and the
            // exception propagates to whoever called the background getter.
            float radiusValue = Float.parseFloat(radiusString);
            bg.setCornerRadius(applyDensity ? radiusValue * this.resourcesHelper.getDensity() : radiusValue);
        } else {
            // Without a radius string the corners are square.
            bg.setCornerRadius(0.0f);
        }
        String strokeColor = borderStyle.d();
        String strokeWidthString = borderStyle.f();
        // A stroke needs both a colour d() and a width f(); either one alone gives no stroke.
        if (strokeWidthString != null && strokeColor != null) {
            // The width is parsed like the radius, so "1.5" is accepted and truncated to whole
            // pixels.
            float width = Float.parseFloat(strokeWidthString);
            // For example, width "1.5" at density 3.0 gives 4.5, which the int cast turns into 4
            // pixels.
            bg.setStroke(
                    applyDensity ? (int) (width * this.resourcesHelper.getDensity()) : (int) width,
                    ContrastColors.INSTANCE.parseColorOrDefault(strokeColor)
            );
        } else {
            // Width 0 with colour 0, fully transparent, leaves the shape without a visible border.
            bg.setStroke(0, 0);
        }
        bg.setColor(color);
        return bg;
    }

    /**
     * Cached ThemeConfig; the first call runs ConfigurationLoader.
     */
    private final AppConfiguration.ThemeConfig getConfig() {
        return (AppConfiguration.ThemeConfig) this.configLazy.getValue();
    }

    /**
     * Static forwarder to createBackground, used by the two background suppliers.
     */
    public static final GradientDrawable buildBackground(ThemeProvider provider, AppConfiguration.ThemeConfig.ButtonVariants.BorderStyle borderStyle, int color) {
        return provider.createBackground(borderStyle, color);
    }

    /**
     * Trims the name, lowercases it with Locale.ROOT and replaces each whitespace run with one
     * underscore. For example, "  My Font  Bold " becomes "my_font_bold". Null input returns null,
     * which the typeface suppliers turn into a null Typeface.
     */
    private final String toSnakeCase(String fontFamily) {
        String lowercase;
        if (fontFamily != null) {
            String obj = StringsKt.trim(fontFamily).toString();
            if (obj != null && (lowercase = obj.toLowerCase(Locale.ROOT)) != null) {
                return new Regex("\\s+").replace(lowercase, "_");
            }
        }
        return null;
    }

    /**
     * Like themeOf, resourcesOf and configOf, this forwarder lets the supplier classes reach a
     * private member and adds no logic.
     */
    public static final String toSnakeCaseOf(ThemeProvider provider, String fontFamily) {
        return provider.toSnakeCase(fontFamily);
    }

    public static final AppConfiguration.ThemeConfig.ButtonVariants themeOf(ThemeProvider provider) {
        return provider.getTheme();
    }

    public static final LocalizedResources resourcesOf(ThemeProvider provider) {
        return provider.resourcesHelper;
    }

    private final AppConfiguration.ThemeConfig.ButtonVariants getTheme() {
        return (AppConfiguration.ThemeConfig.ButtonVariants) this.themeLazy.getValue();
    }

    public static final AppConfiguration.ThemeConfig configOf(ThemeProvider provider) {
        return provider.getConfig();
    }

    /**
     * Null when neither f().k() nor f().f() is configured.
     */
    public final Typeface getSubtitleTypeface() {
        return (Typeface) this.subtitleTypeface.getValue();
    }

    public final int getSubtitleColor() {
        return ((Number) this.subtitleColor.getValue()).intValue();
    }

    public final float getSubtitleSize() {
        return ((Number) this.subtitleSize.getValue()).floatValue();
    }

    public final AppConfiguration.ThemeConfig.Typography.FontStyle getBodyStyle() {
        return (AppConfiguration.ThemeConfig.Typography.FontStyle) this.bodyStyle.getValue();
    }

    public final Typeface getBodyTypeface() {
        return (Typeface) this.bodyTypeface.getValue();
    }

    public final int getBodyColor() {
        return ((Number) this.bodyColor.getValue()).intValue();
    }

    public final float getBodySize() {
        return ((Number) this.bodySize.getValue()).floatValue();
    }

    public final AppConfiguration.ThemeConfig.Typography.FontStyle getLabelStyle() {
        return (AppConfiguration.ThemeConfig.Typography.FontStyle) this.labelStyle.getValue();
    }

    public final Typeface getLabelTypeface() {
        return (Typeface) this.labelTypeface.getValue();
    }

    public final int getLabelColor() {
        return ((Number) this.labelColor.getValue()).intValue();
    }

    public final float getLabelSize() {
        return ((Number) this.labelSize.getValue()).floatValue();
    }

    /**
     * Computed once from config.a(). Every colour that falls back to it, plus the divider,
     * highlight and default-text flag, moves with it.
     */
    public final int getTextColor() {
        return ((Number) this.textColor.getValue()).intValue();
    }

    /**
     * Returns the same GradientDrawable instance on every call, so views given it share one
     * drawable and its state.
     */
    public final GradientDrawable getSecondaryBackground() {
        return (GradientDrawable) this.secondaryBackground.getValue();
    }

    public final int getSecondaryColor() {
        return ((Number) this.secondaryColor.getValue()).intValue();
    }

    public final int getStrokeColor() {
        return ((Number) this.strokeColor.getValue()).intValue();
    }

    public final int getDividerColor() {
        return ((Number) this.dividerColor.getValue()).intValue();
    }

    public final boolean isDefaultText() {
        return ((Boolean) this.defaultTextFlag.getValue()).booleanValue();
    }

    /**
     * Also true whenever isCompact is true, whatever config.d() says.
     */
    public final boolean isExpanded() {
        return ((Boolean) this.expanded.getValue()).booleanValue();
    }

    /**
     * Reflects only whether config.e() is blank; the footer colour is parsed from that same field.
     */
    public final boolean isDescriptionVisible() {
        return ((Boolean) this.descriptionVisible.getValue()).booleanValue();
    }

    public final boolean isCompact() {
        return ((Boolean) this.compact.getValue()).booleanValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final int getOnPrimaryColor() {
        return ((Number) this.onPrimaryColor.getValue()).intValue();
    }

    /** Dark when the screens' background (the on-primary colour) is dark. */
    public final boolean isDarkTheme() {
        // For example, white has luminance 1.0, giving false, and black has 0.0, giving true.
        return androidx.core.graphics.ColorUtils.calculateLuminance(getOnPrimaryColor()) < 0.5;
    }

    /** The logo beside the agree/disagree bar is drawn in the text colour. */
    public final int getLogoTintColor() {
        return getTextColor();
    }

    /**
     * Shared instance, like getSecondaryBackground; the first call also computes the accent
     * colour.
     */
    public final GradientDrawable getPrimaryBackground() {
        return (GradientDrawable) this.primaryBackground.getValue();
    }

    public final int getAccentColor() {
        return ((Number) this.accentColor.getValue()).intValue();
    }

    public final int getPrimaryButtonColor() {
        return ((Number) this.primaryButtonColor.getValue()).intValue();
    }

    public final int getFooterColor() {
        return ((Number) this.footerColor.getValue()).intValue();
    }

    /**
     * Either the fixed candidate or the text colour, chosen once by the contrast test against the
     * on-primary colour.
     */
    public final int getHighlightTextColor() {
        return ((Number) this.highlightTextColor.getValue()).intValue();
    }

    public final AppConfiguration.ThemeConfig.Typography.FontStyle getTitleStyleValue() {
        return (AppConfiguration.ThemeConfig.Typography.FontStyle) this.titleStyle.getValue();
    }

    public final Typeface getTitleTypeface() {
        return (Typeface) this.titleTypeface.getValue();
    }

    public final int getTitleColor() {
        return ((Number) this.titleColor.getValue()).intValue();
    }

    public final float getTitleSize() {
        return ((Number) this.titleSize.getValue()).floatValue();
    }

    public final AppConfiguration.ThemeConfig.Typography.FontStyle getSubtitleStyle() {
        return (AppConfiguration.ThemeConfig.Typography.FontStyle) this.subtitleStyle.getValue();
    }
}
