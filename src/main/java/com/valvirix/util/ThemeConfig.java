package com.valvirix.util;

import com.valvirix.mbank.ui.MobileBanking;

/**
 * Mutable static look settings. Sizes keep their initial values and only colors change per theme.
 */
public class ThemeConfig {
    public static int BUTTONS_BORDER_LENGTH = 2;
    public static int BUTTONS_ARC_WIDTH = 8;
    public static int BUTTONS_ARC_HEIGHT = 8;
    public static int BUTTONS_BACKGROUND_BORDER_LENGTH = 2;
    public static int BUTTONS_BACKGROUND_COLOR = 0;

    public static int LIST_BACK_ITEM_BORDER_LENGTH = 4;
    public static int LIST_BACK_ITEM_ARC_WIDTH = 8;
    public static int LIST_BACK_ITEM_ARC_HEIGHT = 8;
    public static int LIST_BACK_ITEM_BACKGROUND_BORDER_LENGTH = 2;

    /**
     * Colors are packed 0xRRGGBB ints, and 0 is black.
     */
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
     * The default that stays in place until setThemeConfig picks a theme.
     */
    public static int FOCUSED_COLOR = 0x7a7a7a;

    /**
     * Overwrites the colors for themeNumber 0, 1 or 2. Any other number leaves every field as it
     * was, so before any theme is set the colors stay 0 apart from FOCUSED_COLOR.
     */
    public static void setThemeConfig(){
        switch (MobileBanking.themeNumber) {
            case 0:
                BUTTONS_BACKGROUND_COLOR = 0x8000ff;
                BACKGROUND_COLOR = 0x9caac9;
                TITLE_BACKGROUND_COLOR = 0x8000ff;
                FOCUSED_COLOR = 0x330066;
                LIST_ITEM_COLOR = 0x7b8db7;
                MSG_ALERT_COLOR = 0xbf80ff;
                MSG_ALERT_BORDER_COLOR = 0xFFFFFF;
                MSG_ALERT_BUTTON_COLOR = 0x8000ff;
                break;
            case 1:
                BUTTONS_BACKGROUND_COLOR = 0xffbf0f;
                BACKGROUND_COLOR = 0x7a7a7a;
                TITLE_BACKGROUND_COLOR = 0xffbf0f;
                FOCUSED_COLOR = 0x994500 ;
                LIST_ITEM_COLOR = 0x7a7a7a;
                MSG_ALERT_COLOR = 0x000000;
                MSG_ALERT_BORDER_COLOR = 0xffbf0f;
                MSG_ALERT_BUTTON_COLOR = 0xffbf0f;
                break;
            case 2:
                BUTTONS_BACKGROUND_COLOR = 0x99004d;
                BACKGROUND_COLOR = 0x000000;
                TITLE_BACKGROUND_COLOR = 0x99004d;
                FOCUSED_COLOR = 0x7a7a7a;
                LIST_ITEM_COLOR = 0x000000;
                MSG_ALERT_COLOR = 0x3d3d3d;
                MSG_ALERT_BORDER_COLOR = 0x99004d;
                MSG_ALERT_BUTTON_COLOR = 0x99004d;
                break;
        }
    }
}
