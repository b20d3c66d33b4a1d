/*
 * Maps a click on a language button to a Locale and passes it to LudoMainActivity.changeLanguage.
 * The branch is chosen by the clicked view's id, so a single listener covers all nineteen ids
 * checked here. Each branch builds its Locale on the spot, and nothing is stored between clicks.
 */
package app.ludo.callbacks;

import android.view.View;

import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.R;

import java.util.Locale;

public final class LanguageClickListener implements View.OnClickListener {
    public final LudoMainActivity activity;

    public LanguageClickListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A view whose id matches none of the branches falls through with no call at all.
        int id = v.getId();
        if (id == R.id.english) {
            // Locale.ENGLISH is language en with no country part.
            activity.changeLanguage(Locale.ENGLISH);
        } else if (id == R.id.arabic) {
            activity.changeLanguage(new Locale("ar"));
        } else if (id == R.id.bengali) {
            // Languages tagged with IN carry a country code, so this one becomes bn_IN. The
            // others, such as fr, use a bare language code.
            activity.changeLanguage(new Locale("bn", "IN"));
        } else if (id == R.id.french) {
            activity.changeLanguage(new Locale("fr"));
        } else if (id == R.id.german) {
            activity.changeLanguage(new Locale("de"));
        } else if (id == R.id.gujarati) {
            activity.changeLanguage(new Locale("gu", "IN"));
        } else if (id == R.id.hindi) {
            activity.changeLanguage(new Locale("hi", "IN"));
        } else if (id == R.id.indonesian) {
            // Indonesian uses the code in, the legacy form that java.util.Locale keeps for this
            // language.
            activity.changeLanguage(new Locale("in"));
        } else if (id == R.id.italian) {
            activity.changeLanguage(new Locale("it"));
        } else if (id == R.id.japanese) {
            activity.changeLanguage(new Locale("ja"));
        } else if (id == R.id.kannada) {
            activity.changeLanguage(new Locale("kn", "IN"));
        } else if (id == R.id.korean) {
            activity.changeLanguage(new Locale("ko"));
        } else if (id == R.id.malayalam) {
            activity.changeLanguage(new Locale("ml", "IN"));
        } else if (id == R.id.marathi) {
            activity.changeLanguage(new Locale("mr", "IN"));
        } else if (id == R.id.portuguese) {
            activity.changeLanguage(new Locale("pt"));
        } else if (id == R.id.spanish) {
            activity.changeLanguage(new Locale("es"));
        } else if (id == R.id.tamil) {
            activity.changeLanguage(new Locale("ta", "IN"));
        } else if (id == R.id.telugu) {
            activity.changeLanguage(new Locale("te", "IN"));
        } else if (id == R.id.thailand) {
            // The thailand id selects language th, with no country part.
            activity.changeLanguage(new Locale("th"));
        }
    }
}
