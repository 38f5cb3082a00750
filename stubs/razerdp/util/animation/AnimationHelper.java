// Stand-in for BasePopup's razerdp.util.animation.AnimationHelper: builds the popups' show and
// dismiss animations from a TranslationConfig.
package razerdp.util.animation;

import android.view.animation.Animation;

public final class AnimationHelper {
    private static final long DURATION = 300;

    private AnimationHelper() {
    }

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static final class AnimationBuilder {
        private TranslationConfig translation;

        public AnimationBuilder withTranslation(TranslationConfig config) {
            translation = config;
            return this;
        }

        public Animation toShow() {
            return (translation != null ? translation : new TranslationConfig()).build(DURATION);
        }
    }
}
