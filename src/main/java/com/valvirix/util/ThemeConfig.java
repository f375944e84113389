/*
 * Holds the sizes and colours shared by the user interface as public static fields, and
 * setThemeConfig overwrites the colour fields with Colors values chosen by
 * MobileBanking.themeNumber. The border and arc sizes keep their initial values and are the same
 * under every theme. Before setThemeConfig runs, every colour field except FOCUSED_COLOR holds 0.
 */
package com.valvirix.util;

import com.valvirix.mbank.ui.MobileBanking;

public class ThemeConfig {
    /**
     * Border and arc sizes are left alone by setThemeConfig.
     */
    public static int BUTTONS_BORDER_LENGTH = 2;
    public static int BUTTONS_ARC_WIDTH = 8;
    public static int BUTTONS_ARC_HEIGHT = 8;
    public static int BUTTONS_BACKGROUND_BORDER_LENGTH = 2;
    public static int BUTTONS_BACKGROUND_COLOR = 0;

    public static int LIST_BACK_ITEM_BORDER_LENGTH = 4;
    public static int LIST_BACK_ITEM_ARC_WIDTH = 8;
    public static int LIST_BACK_ITEM_ARC_HEIGHT = 8;
    public static int LIST_BACK_ITEM_BACKGROUND_BORDER_LENGTH = 2;

    public static int BACKGROUND_COLOR = 0;
    public static int TITLE_BACKGROUND_COLOR = 0;
    public static int LIST_ITEM_COLOR = 0;

    public static int MSG_ALERT_BORDER_LENGTH = 4;
    public static int MSG_ALERT_BORDER_COLOR = 0;
    public static int MSG_ALERT_COLOR = 0;
    public static int MSG_ALERT_BUTTON_COLOR = 0;

    public static int FIELDS_ARC_WIDTH = 8;
    public static int FIELDS_ARC_HEIGHT = 8;
    public static int FIELDS_BORDER_LENGTH = 2;

    /**
     * Unlike the other colour fields it starts from Colors.grayColor, so it has a colour even
     * before setThemeConfig runs.
     */
    public static int FOCUSED_COLOR = Colors.grayColor;

    public static void setThemeConfig(){
        // Each case sets the same eight colour fields; a themeNumber other than 0, 1 or 2 matches
        // no case and leaves the current values in place.
        switch (MobileBanking.themeNumber) {
            case 0:
                BUTTONS_BACKGROUND_COLOR = Colors.banafshColor;
                BACKGROUND_COLOR = Colors.lightBlueColor;
                TITLE_BACKGROUND_COLOR = Colors.banafshColor;
                FOCUSED_COLOR = Colors.banafsheTireColor;
                LIST_ITEM_COLOR = Colors.blueColor;
                MSG_ALERT_COLOR = Colors.banafsheRoshanColor;
                MSG_ALERT_BORDER_COLOR = Colors.whiteColor;
                MSG_ALERT_BUTTON_COLOR = Colors.banafshColor;
                break;
            case 1:
                BUTTONS_BACKGROUND_COLOR = Colors.zard;
                BACKGROUND_COLOR = Colors.grayColor;
                TITLE_BACKGROUND_COLOR = Colors.zard;
                FOCUSED_COLOR = Colors.ajori;
                LIST_ITEM_COLOR = Colors.grayColor;
                MSG_ALERT_COLOR = Colors.blackColor;
                MSG_ALERT_BORDER_COLOR = Colors.zard;
                MSG_ALERT_BUTTON_COLOR = Colors.zard;
                break;
            case 2:
                BUTTONS_BACKGROUND_COLOR = Colors.arghavani;
                BACKGROUND_COLOR = Colors.blackColor;
                TITLE_BACKGROUND_COLOR = Colors.arghavani;
                FOCUSED_COLOR = Colors.grayColor;
                LIST_ITEM_COLOR = Colors.blackColor;
                MSG_ALERT_COLOR = Colors.darkGrayColor;
                MSG_ALERT_BORDER_COLOR = Colors.arghavani;
                MSG_ALERT_BUTTON_COLOR = Colors.arghavani;
                break;
        }
    }
}
