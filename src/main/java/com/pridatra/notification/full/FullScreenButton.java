/*
 * Maps a language to the localized drawable for each full-screen call-to-action button. Every
 * method is one switch over AllLanguage with the same fourteen cases, and English, along with any
 * constant that has no case, falls to the default English asset, so a new language needs a case in
 * all seven methods. The "Old" getters serve NormalFullScreen, the pink claim getter serves
 * TestFullScreen1, and the "New" and green claim getters serve ReturnFullScreen, TestFullScreen2
 * and TestFullScreen3, each picked inside InitView by screen id. A null language would make the
 * switch throw NullPointerException, but the factory's getLanguage never returns null.
 */
package com.pridatra.notification.full;

import com.pridatra.notification.R;
import com.pridatra.notification.enums.AllLanguage;

public class FullScreenButton {
    /**
     * Play button for NormalFullScreen on screen id 2; e.g. French yields btn_play_fr, and English
     * reaches btn_play_en through the default.
     */
    public static int getPlayOldIconId(AllLanguage allLanguage) {
        switch (allLanguage) {
            case Spanish:
                return R.drawable.btn_play_es;
            case Portuguese:
                return R.drawable.btn_play_pt;
            case German:
                return R.drawable.btn_play_de;
            case French:
                return R.drawable.btn_play_fr;
            case Italian:
                return R.drawable.btn_play_it;
            case Japanese:
                return R.drawable.btn_play_js;
            case Korean:
                return R.drawable.btn_play_ko;
            case Indonesian:
                return R.drawable.btn_play_id;
            case Vietnamese:
                return R.drawable.btn_play_vi;
            case Malaysia:
                return R.drawable.btn_play_ms;
            case Turkish:
                return R.drawable.btn_play_tr;
            case Russian:
                return R.drawable.btn_play_ru;
            case Thai:
                return R.drawable.btn_play_th;
            case Ukrainian:
                return R.drawable.btn_play_uk;
            // Any language without its own case, including English, gets the English play image.
            default:
                return R.drawable.btn_play_en;
        }
    }

    /**
     * Play-now button shown on screen id 2 by all three TestFullScreen variants.
     */
    public static int getPlayNewIconId(AllLanguage allLanguage) {
        switch (allLanguage) {
            case Spanish:
                return R.drawable.btn_playnow_es;
            case Portuguese:
                return R.drawable.btn_playnow_pt;
            case German:
                return R.drawable.btn_playnow_de;
            case French:
                return R.drawable.btn_playnow_fr;
            case Italian:
                return R.drawable.btn_playnow_it;
            case Japanese:
                return R.drawable.btn_playnow_ja;
            case Korean:
                return R.drawable.btn_playnow_ko;
            case Indonesian:
                return R.drawable.btn_playnow_in;
            case Vietnamese:
                return R.drawable.btn_playnow_vi;
            case Malaysia:
                return R.drawable.btn_playnow_ms;
            case Turkish:
                return R.drawable.btn_playnow_tr;
            case Russian:
                return R.drawable.btn_playnow_ru;
            case Thai:
                return R.drawable.btn_playnow_th;
            case Ukrainian:
                return R.drawable.btn_playnow_uk;
            // English and any uncased language get btn_playnow_en.
            default:
                return R.drawable.btn_playnow_en;
        }
    }

    /**
     * Free button used by NormalFullScreen on screen id 3, next to the magic wand icon.
     */
    public static int getFreeOldIconId(AllLanguage allLanguage) {
        switch (allLanguage) {
            case Spanish:
                return R.drawable.btn_free_es;
            case Portuguese:
                return R.drawable.btn_free_pt;
            case German:
                return R.drawable.btn_free_de;
            case French:
                return R.drawable.btn_free_fr;
            case Italian:
                return R.drawable.btn_free_it;
            case Japanese:
                return R.drawable.btn_free_ja;
            case Korean:
                return R.drawable.btn_free_ko;
            case Indonesian:
                return R.drawable.btn_free_id;
            case Vietnamese:
                return R.drawable.btn_free_vi;
            case Malaysia:
                return R.drawable.btn_free_ms;
            case Turkish:
                return R.drawable.btn_free_tr;
            case Russian:
                return R.drawable.btn_free_ru;
            case Thai:
                return R.drawable.btn_free_th;
            case Ukrainian:
                return R.drawable.btn_free_uk;
            // English and any uncased language get btn_free_en.
            default:
                return R.drawable.btn_free_en;
        }
    }

    /**
     * Free button with the _2 suffix, used on screen id 3 by the TestFullScreen variants.
     */
    public static int getFreeNewIconId(AllLanguage allLanguage) {
        switch (allLanguage) {
            case Spanish:
                return R.drawable.btn_free_es_2;
            case Portuguese:
                return R.drawable.btn_free_pt_2;
            case German:
                return R.drawable.btn_free_de_2;
            case French:
                return R.drawable.btn_free_fr_2;
            case Italian:
                return R.drawable.btn_free_it_2;
            case Japanese:
                return R.drawable.btn_free_ja_2;
            case Korean:
                return R.drawable.btn_free_ko_2;
            case Indonesian:
                return R.drawable.btn_free_in_2;
            case Vietnamese:
                return R.drawable.btn_free_vi_2;
            case Malaysia:
                return R.drawable.btn_free_ms_2;
            case Turkish:
                return R.drawable.btn_free_tr_2;
            case Russian:
                return R.drawable.btn_free_ru_2;
            case Thai:
                return R.drawable.btn_free_th_2;
            case Ukrainian:
                return R.drawable.btn_free_uk_2;
            // English and any uncased language get btn_free_en_2.
            default:
                return R.drawable.btn_free_en_2;
        }
    }

    /**
     * Claim button for NormalFullScreen on screen id 1, the screen with the light shown behind a
     * box image.
     */
    public static int getClaimPinkOldIconId(AllLanguage allLanguage) {
        switch (allLanguage) {
            case Spanish:
                return R.drawable.btn_claim_es;
            case Portuguese:
                return R.drawable.btn_claim_pt;
            case German:
                return R.drawable.btn_claim_de;
            case French:
                return R.drawable.btn_claim_fr;
            case Italian:
                return R.drawable.btn_claim_it;
            case Japanese:
                return R.drawable.btn_claim_ja;
            case Korean:
                return R.drawable.btn_claim_ko;
            case Indonesian:
                return R.drawable.btn_claim_id;
            case Vietnamese:
                return R.drawable.btn_claim_vi;
            case Malaysia:
                return R.drawable.btn_claim_ms;
            case Turkish:
                return R.drawable.btn_claim_tr;
            case Russian:
                return R.drawable.btn_claim_ru;
            case Thai:
                return R.drawable.btn_claim_th;
            case Ukrainian:
                return R.drawable.btn_claim_uk;
            // English and any uncased language get btn_claim_en.
            default:
                return R.drawable.btn_claim_en;
        }
    }

    /**
     * Pink claim button, used only by TestFullScreen1 on screen id 1.
     */
    public static int getClaimPinkIconId(AllLanguage allLanguage) {
        switch (allLanguage) {
            case Spanish:
                return R.drawable.btn_claim_pink_es;
            case Portuguese:
                return R.drawable.btn_claim_pink_pt;
            case German:
                return R.drawable.btn_claim_pink_de;
            case French:
                return R.drawable.btn_claim_pink_fr;
            case Italian:
                return R.drawable.btn_claim_pink_it;
            case Japanese:
                return R.drawable.btn_claim_pink_ja;
            case Korean:
                return R.drawable.btn_claim_pink_ko;
            case Indonesian:
                return R.drawable.btn_claim_pink_in;
            case Vietnamese:
                return R.drawable.btn_claim_pink_vi;
            case Malaysia:
                return R.drawable.btn_claim_pink_ms;
            case Turkish:
                return R.drawable.btn_claim_pink_tr;
            case Russian:
                return R.drawable.btn_claim_pink_ru;
            case Thai:
                return R.drawable.btn_claim_pink_th;
            case Ukrainian:
                return R.drawable.btn_claim_pink_uk;
            // English and any uncased language get btn_claim_pink_en.
            default:
                return R.drawable.btn_claim_pink_en;
        }
    }

    /**
     * Green claim button with the _2 suffix, shared by ReturnFullScreen on screen id 4 and by
     * screen id 1 of TestFullScreen2 and TestFullScreen3.
     */
    public static int getClaimGreenNewIconId(AllLanguage allLanguage) {
        switch (allLanguage) {
            case Spanish:
                return R.drawable.btn_claim_es_2;
            case Portuguese:
                return R.drawable.btn_claim_pt_2;
            case German:
                return R.drawable.btn_claim_de_2;
            case French:
                return R.drawable.btn_claim_fr_2;
            case Italian:
                return R.drawable.btn_claim_it_2;
            case Japanese:
                return R.drawable.btn_claim_ja_2;
            case Korean:
                return R.drawable.btn_claim_ko_2;
            case Indonesian:
                return R.drawable.btn_claim_in_2;
            case Vietnamese:
                return R.drawable.btn_claim_vi_2;
            case Malaysia:
                return R.drawable.btn_claim_ms_2;
            case Turkish:
                return R.drawable.btn_claim_tr_2;
            case Russian:
                return R.drawable.btn_claim_ru_2;
            case Thai:
                return R.drawable.btn_claim_th_2;
            case Ukrainian:
                return R.drawable.btn_claim_uk_2;
            // English and any uncased language get btn_claim_en_2.
            default:
                return R.drawable.btn_claim_en_2;
        }
    }
}
