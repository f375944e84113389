/*
 * Draws a fixed-size square key labelled with num. A black square is painted with a smaller grey
 * square over its top-left part, and num is drawn in white near the middle. The min and preferred
 * size methods report 20 by 20, whatever space the layout offers.
 */
package com.valvirix.mbank.ui.custom;

import de.belrovo.polish.android.lcdui.Graphics;
import de.belrovo.polish.ui.CustomItem;
import de.belrovo.polish.ui.Form;

public class Button extends CustomItem{

    private static final int WIDTH = 20;
    private static final int HEIGHT = 20;

    private static final int DELTA = 2;
    private Form pad;
    private String num;

    public Button(Form pad, String num) {
        super("");
        this.pad = pad;
        this.num = num;
    }

    @Override
    protected void paint(Graphics g, int w, int h) {
        g.setColor(0, 0, 0);
        // The black fill is 22 wide and the grey fill 18, so a 4-pixel black edge shows only on
        // the right and bottom. Neither uses w or h.
        g.fillRect(0,0, WIDTH + DELTA, HEIGHT + DELTA);

        g.setColor(128, 128, 128);
        g.fillRect(0,0, WIDTH - DELTA, HEIGHT - DELTA);

        // Gives x = 20/2 - 4 = 6 and baseline y = 20/2 + 3 = 13, fixed and independent of the
        // text's width.
        int x = WIDTH / 2 - 4;
        int y = HEIGHT / 2 + 3;

        g.setColor(255, 255, 255);
        g.drawString(num, x, y, Graphics.LEFT | Graphics.BASELINE);

    }

    /**
     * Preferred height returns the minimum width, and preferred width the minimum height. Both
     * constants are 20, so each gives 20.
     */
    protected int getPrefContentHeight(int width) {
        return this.getMinContentWidth();
    }

    protected int getPrefContentWidth(int height) {
        return getMinContentHeight();
    }

    protected int getMinContentHeight() {
        return WIDTH;
    }

    protected int getMinContentWidth() {
        return HEIGHT;
    }

}
