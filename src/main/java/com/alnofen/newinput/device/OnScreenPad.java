/*
 * Runs an on-screen gamepad. It reads a layout INI file for the current orientation into an
 * 18-slot array of skin buttons plus an optional analog stick, places the buttons itself when only
 * the default layout file exists, and writes positions back to INI files. updateSize drives the
 * cycle: it stores the view size and calls loadLayout, which resets every slot and passes each
 * section through loadSection to loadButton or loadAnalog. It then either runs layoutButtons or
 * re-applies the loaded positions. Touches go through getTouchedButtons, which turns a dpad touch
 * into a direction id through updateTouchPolar, computeAngle and directionFromAngle, or packs the
 * other touched slots into one int.
 */
package com.alnofen.newinput.device;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;

import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.GameSettings;
import com.alnofen.newinput.IniFile;
import com.alnofen.newinput.IniSection;
import com.alnofen.newinput.NumberParser;
import com.alnofen.newinput.SkinButton;
import com.alnofen.newinput.TouchMath;

import java.io.File;
import java.util.HashMap;

public class OnScreenPad {

    /**
     * Maps action names to the ids used in the buttons array and returned by directionFromAngle.
     * Each diagonal is listed in both word orders with one id, so "upright" and "rightup" both
     * give 18.
     */
    protected static final HashMap<String, Integer> buttonCodes;

    /**
     * Set by loadAnalog and layoutButtons once a stick exists, and cleared by reset.
     */
    public boolean analogActive;
    /**
     * Output of updateTouchPolar, read by getTouchedButtons right after the call: degrees with
     * down at 0, right at 90, up at 180 and left at 270.
     */
    float touchAngle;
    /**
     * Distance of the last dpad touch from the dpad centre, with each axis normalised to -1..1, so
     * a corner touch gives about 1.41.
     */
    float touchDistance;
    /**
     * True only when loadLayout found neither a profile file nor a global file and fell back to
     * the default file; updateSize then places the buttons with layoutButtons.
     */
    private boolean usingGlobalLayout;
    protected int skinId;
    protected String skinPath;
    protected String profileName;
    protected boolean analogEnabled;
    public SkinButton analogStick;
    protected SkinButton analogRing;
    protected final Context context;
    protected final Resources resources;
    /**
     * Eighteen slots. Slots 0 to 3 all hold the one dpad object (buttonId 1), 4 is start, 5 is
     * coin, 6 to 15 are the action and extra buttons, and 17 is the player button; loadButton
     * never fills slot 16.
     */
    public SkinButton[] buttons;
    public int[] pressedStates;
    /**
     * Parallel to buttons: 0 for the dpad slots, 1 for buttons with ids 6 to 15, 2 for start and
     * coin, and -1 after reset for an empty slot, so setButtonScale can match a whole group.
     */
    private final int[] buttonGroups;
    /**
     * Base scale that applyScale and setButtonScale multiply their argument by, and that
     * layoutButtons applies to every button it places.
     */
    protected float scale;
    public boolean visible;
    protected int screenHeight;
    protected int screenWidth;
    protected boolean smoothing;
    protected int enabledButtonCount;
    /**
     * Multiplies each button's own scale when getTouchedButtons builds hit boxes, so a value above
     * 1 makes touch areas larger than the drawn images.
     */
    public float scaleFactor;
    protected int alpha;
    public int analogInnerRadius;
    public int analogOuterRadius;
    public int analogRadius;
    protected int referenceWidth;
    protected float noScaleInches;
    public boolean hatMode;
    private int viewWidth;
    private int viewHeight;
    /**
     * Set by relayout to force layoutButtons on the next updateSize even when a saved layout was
     * loaded; updateSize clears it after laying out.
     */
    private boolean needsRelayout;

    /**
     * Returns the touch direction in degrees, with 0 pointing down (positive y), 90 right, 180 up
     * and 270 left. Example: dx 1, dy 1 gives atan(1) = 45, minus 90 is -45, abs 45. For dx -1, dy
     * 0 it gives -90, less 180 is -270, abs 270. Negative dx always ends between 180 and 360.
     */
    public static float computeAngle(final float touchDisplacementX, final float touchDisplacementY) {
        float angle = -90.0f + toDegrees((float) Math.atan(touchDisplacementY / touchDisplacementX));
        if (touchDisplacementX < 0.0f) {
            angle -= 180.0f;
        }
        return Math.abs(angle);
    }

    /**
     * Maps an angle from computeAngle to a direction id: 0 right, 1 left, 2 down, 3 up, and 18 to
     * 21 for the diagonals as in buttonCodes. bounds 2 splits into right and left halves, bounds 4
     * gives 90-degree sectors, and any other value gives eight sectors with 60 degrees for each
     * straight direction and 30 for each diagonal. Example: 45 with bounds 8 falls in 30..60 and
     * gives 19, down-right.
     */
    public static int directionFromAngle(final float touchAngle, final int bounds) {
        int btn = -1;
        if (bounds == 2) {
            if (touchAngle < 180.0f) {
                return 0;
            }
            if (touchAngle >= 180.0f) {
                return 1;
            }
        }
        else if (bounds == 4) {
            if (touchAngle < 45.0f || touchAngle >= 315.0f) {
                btn = 2;
            }
            else if (touchAngle >= 45.0f && touchAngle < 135.0f) {
                btn = 0;
            }
            else if (touchAngle >= 135.0f && touchAngle < 225.0f) {
                btn = 3;
            }
            else if (touchAngle >= 225.0f && touchAngle < 315.0f) {
                btn = 1;
            }
        }
        else if (touchAngle < 30.0f || touchAngle >= 330.0f) {
            btn = 2;
        }
        else if (touchAngle >= 30.0f && touchAngle < 60.0f) {
            btn = 19;
        }
        else if (touchAngle >= 60.0f && touchAngle < 120.0f) {
            btn = 0;
        }
        else if (touchAngle >= 120.0f && touchAngle < 150.0f) {
            btn = 18;
        }
        else if (touchAngle >= 150.0f && touchAngle < 210.0f) {
            btn = 3;
        }
        else if (touchAngle >= 210.0f && touchAngle < 240.0f) {
            btn = 21;
        }
        else if (touchAngle >= 240.0f && touchAngle < 300.0f) {
            btn = 1;
        }
        else if (touchAngle >= 300.0f && touchAngle < 330.0f) {
            btn = 20;
        }
        return btn;
    }

    /**
     * Normalises each axis separately to -1..1 about the rectangle's centre, so a non-square dpad
     * still gives full travel on both axes. Example: left 0, right 100, centre 50; x 75 gives
     * 25/50 = 0.5, and x 25 gives 25/50 - 1 = -0.5.
     */
    private void updateTouchPolar(final Point point, final Rect bounds) {
        final int centerX = bounds.left + bounds.width() / 2;
        final int centerY = bounds.top + bounds.height() / 2;
        final float dx = (point.x == centerX) ? 0.0f : ((point.x >= centerX) ? (point.x - centerX) / (float)(bounds.right - centerX) : (point.x - bounds.left) / (float)(centerX - bounds.left) - 1.0f);
        final float dy = (point.y == centerY) ? 0.0f : ((point.y >= centerY) ? (point.y - centerY) / (float)(bounds.bottom - centerY) : (point.y - bounds.top) / (float)(centerY - bounds.top) - 1.0f);
        this.touchAngle = computeAngle(dx, dy);
        this.touchDistance = (float)Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Writes INFO, then ANALOG, then every loaded button section, and only then saves and closes
     * the file.
     */
    private void saveLayout(final String path) {
        final IniFile ini = new IniFile(path);
        this.writeScreenInfo(ini);
        this.writeAnalog(ini);
        this.writeButtons(ini);
        ini.save();
        ini.close();
    }

    /**
     * Builds one button from its INI section: position, scale and alpha come from the section, and
     * the images come from the skin folder as name.png plus frame images. The most recently loaded
     * section's alpha is also left in the alpha field. The section name decides the slot, the
     * buttonId and the group, and the button starts hidden unless a rule below shows it.
     */
    private void loadButton(final String skinPath, final String name, final IniSection section) {
        final int x = NumberParser.parseIntOr(section.getValue("x"), 0);
        final int y = NumberParser.parseIntOr(section.getValue("y"), 0);
        final float scale = NumberParser.parseFloatOr(section.getValue("scale"), 1.0f);
        final SkinButton button = new SkinButton(this.resources, String.valueOf(this.skinPath) + "/" + name + ".png", this.smoothing);
        button.x = x;
        button.y = y;
        button.scale = scale;
        button.visible = false;
        this.alpha = NumberParser.parseIntOr(section.getValue("alpha"), 200);
        button.setAlpha2(this.alpha);
        // The dpad is one object placed in slots 0 to 3. Its frames follow pressButton's frame =
        // direction id + 1: 1 right, 2 left, 3 down, 4 up.
        if (name.equalsIgnoreCase("BUTTON_DPAD")) {
            button.visible = true;
            button.buttonId = 1;
            this.buttonGroups[1] = 0;
            this.buttonGroups[0] = 0;
            this.buttonGroups[3] = 0;
            this.buttonGroups[2] = 0;
            this.buttons[1] = button;
            this.buttons[0] = button;
            this.buttons[3] = button;
            this.buttons[2] = button;
            button.loadFrame(2, this.resources, String.valueOf(this.skinPath) + "/" + name + "_LEFT.png", this.smoothing);
            button.loadFrame(4, this.resources, String.valueOf(this.skinPath) + "/" + name + "_UP.png", this.smoothing);
            button.loadFrame(1, this.resources, String.valueOf(this.skinPath) + "/" + name + "_RIGHT.png", this.smoothing);
            button.loadFrame(3, this.resources, String.valueOf(this.skinPath) + "/" + name + "_DOWN.png", this.smoothing);
        }
        else if (name.equalsIgnoreCase("BUTTON_START")) {
            button.visible = true;
            button.buttonId = 4;
            button.loadFrame(1, this.resources, String.valueOf(this.skinPath) + "/" + name + "_P.png", this.smoothing);
            this.buttonGroups[4] = 2;
            this.buttons[4] = button;
        }
        else if (name.equalsIgnoreCase("BUTTON_COIN")) {
            button.visible = true;
            button.loadFrame(1, this.resources, String.valueOf(this.skinPath) + "/" + name + "_P.png", this.smoothing);
            button.buttonId = 5;
            this.buttonGroups[5] = 2;
            this.buttons[5] = button;
        }
        else {
            button.loadFrame(1, this.resources, String.valueOf(this.skinPath) + "/" + name + "_P.png", this.smoothing);
            // X, A, Y, B, L1 and R1 are shown when enabledButtonCount is larger than their order
            // (0 to 5), or when their entry in AppConfig.keyValues is non-zero.
            if (name.equalsIgnoreCase("BUTTON_X")) {
                button.buttonId = 6;
                this.buttons[6] = button;
                if (this.enabledButtonCount > 0) {
                    button.visible = true;
                }
                if (AppConfig.keyValues[6] != 0) {
                    button.visible = true;
                }
            }
            else if (name.equalsIgnoreCase("BUTTON_A")) {
                button.buttonId = 7;
                this.buttons[7] = button;
                if (this.enabledButtonCount > 1) {
                    button.visible = true;
                }
                if (AppConfig.keyValues[7] != 0) {
                    button.visible = true;
                }
            }
            else if (name.equalsIgnoreCase("BUTTON_Y")) {
                button.buttonId = 8;
                this.buttons[8] = button;
                if (this.enabledButtonCount > 2) {
                    button.visible = true;
                }
                if (AppConfig.keyValues[8] != 0) {
                    button.visible = true;
                }
            }
            else if (name.equalsIgnoreCase("BUTTON_B")) {
                button.buttonId = 9;
                this.buttons[9] = button;
                if (this.enabledButtonCount > 3) {
                    button.visible = true;
                }
                if (AppConfig.keyValues[9] != 0) {
                    button.visible = true;
                }
            }
            else if (name.equalsIgnoreCase("BUTTON_L1")) {
                button.buttonId = 10;
                this.buttons[10] = button;
                if (this.enabledButtonCount > 4) {
                    button.visible = true;
                }
                if (AppConfig.keyValues[10] != 0) {
                    button.visible = true;
                }
            }
            else if (name.equalsIgnoreCase("BUTTON_R1")) {
                button.buttonId = 11;
                this.buttons[11] = button;
                if (this.enabledButtonCount > 5) {
                    button.visible = true;
                }
                if (AppConfig.keyValues[11] != 0) {
                    button.visible = true;
                }
            }
            else if (name.equalsIgnoreCase("BUTTON_1")) {
                button.buttonId = 12;
                this.buttons[12] = button;
                if (AppConfig.keyValues[12] != 0) {
                    button.visible = true;
                }
            }
            else if (name.equalsIgnoreCase("BUTTON_2")) {
                button.buttonId = 13;
                this.buttons[13] = button;
                if (AppConfig.keyValues[13] != 0) {
                    button.visible = true;
                }
            }
            else if (name.equalsIgnoreCase("BUTTON_3")) {
                button.buttonId = 14;
                this.buttons[14] = button;
                if (AppConfig.keyValues[14] != 0) {
                    button.visible = true;
                }
            }
            else if (name.equalsIgnoreCase("BUTTON_4")) {
                button.buttonId = 15;
                this.buttons[15] = button;
                if (AppConfig.keyValues[15] != 0) {
                    button.visible = true;
                }
            }
            else if (name.equalsIgnoreCase("BUTTON_PLAYER") && GameSettings.playerButtonShown) {
                button.buttonId = 17;
                button.visible = true;
                this.buttons[17] = button;
                button.loadFrame(1, this.resources, String.valueOf(this.skinPath) + "/" + name + "2.png", this.smoothing);
                button.loadFrame(2, this.resources, String.valueOf(this.skinPath) + "/" + name + "3.png", this.smoothing);
                button.loadFrame(3, this.resources, String.valueOf(this.skinPath) + "/" + name + "4.png", this.smoothing);
            }
            // Only ids below 16 join group 1, so the player button (17) keeps the group -1 set by
            // reset.
            if (button.buttonId >= 0 && button.buttonId < 16) {
                this.buttonGroups[button.buttonId] = 1;
            }
        }
    }

    /**
     * Loads the stick image and its ring image (name_2.png) from the given skin path. The INI
     * section supplies position, scale and alpha, and the radii are scaled from the stick's
     * halfWidth. Example: halfWidth 100 with an inner factor of 2 gives 2*100/20 = 10, and an
     * outer factor of 1 gives analogRadius 50, while analogOuterRadius is 100.
     */
    private void loadAnalog(final String skinPath, final String name, final IniSection section, final boolean forceHatMode) {
        this.analogStick = new SkinButton(this.resources, String.valueOf(skinPath) + "/" + name + ".png", this.smoothing);
        this.analogRing = new SkinButton(this.resources, String.valueOf(skinPath) + "/" + name + "_2.png", this.smoothing);
        this.analogRing.visible = true;
        // fall back to a bitmap image when the png could not be loaded
        if (this.analogStick.width == 0 && this.analogStick.height == 0) {
            this.analogStick = new SkinButton(this.resources, String.valueOf(skinPath) + "/" + name + ".bmp", this.smoothing);
        }
        this.analogActive = true;
        this.analogStick.visible = true;
        this.analogStick.x = NumberParser.parseIntOr(section.getValue("x"), 0);
        this.analogStick.y = NumberParser.parseIntOr(section.getValue("y"), 0);
        this.analogStick.scale = NumberParser.parseFloatOr(section.getValue("scale"), 1.0f);
        this.alpha = NumberParser.parseIntOr(section.getValue("alpha"), 200);
        this.analogStick.setAlpha2(this.alpha);
        this.analogRing.setAlpha2(this.alpha);
        this.analogInnerRadius = (int)(AppConfig.getInnerRadiusFactor(this.context) * this.analogStick.halfWidth / 20.0f);
        this.analogOuterRadius = this.analogStick.halfWidth;
        this.analogRadius = (int)(AppConfig.getOuterRadiusFactor(this.context) * this.analogStick.halfWidth / 2.0f);
        // Example: a scale base of 3 gives scaleFactor 2.0, which doubles the touch boxes in
        // getTouchedButtons.
        this.scaleFactor = 1.0f + AppConfig.getScaleBase(this.context) / 3.0f;
        this.hatMode = false;
    }

    /**
     * Uses 3.14159 for pi, which is close enough for the sector edges in directionFromAngle.
     */
    static float toDegrees(final float rad) {
        return rad * 180.0f / 3.14159f;
    }

    private void writeScreenInfo(final IniFile ini) {
        ini.setValue("INFO", "screenWidth", String.valueOf(this.screenWidth));
        ini.setValue("INFO", "screenHeight", String.valueOf(this.screenHeight));
    }

    /**
     * Keeps only names that can describe a button or the stick: it drops null, empty, INFO,
     * MASK_COLOR and one more reserved name.
     */
    private boolean isValidSection(final String name) {
        return name != null && name.length() > 0 && !name.equals("INFO") && !name.equals("MASK_COLOR") && !name.equals("[<sectionless!>]");
    }

    /**
     * sectionName and buttonId are parallel arrays. The dpad is written once under id 1 even
     * though it fills four slots, and empty slots write nothing.
     */
    private void writeButtons(final IniFile ini) {
        final String[] sectionName = { "BUTTON_DPAD", "BUTTON_START", "BUTTON_COIN", "BUTTON_PLAYER", "BUTTON_X", "BUTTON_A", "BUTTON_Y", "BUTTON_B", "BUTTON_L1", "BUTTON_R1", "BUTTON_1", "BUTTON_2", "BUTTON_3", "BUTTON_4" };
        final int[] buttonId = { 1, 4, 5, 17, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
        for (int i = 0; i < sectionName.length; ++i) {
            if (this.buttons[buttonId[i]] != null) {
                ini.setValue(sectionName[i], "x", String.valueOf(this.buttons[buttonId[i]].x));
                ini.setValue(sectionName[i], "y", String.valueOf(this.buttons[buttonId[i]].y));
                ini.setValue(sectionName[i], "visible", String.valueOf(this.buttons[buttonId[i]].visible));
                ini.setValue(sectionName[i], "scale", String.valueOf(this.buttons[buttonId[i]].scale));
                ini.setValue(sectionName[i], "alpha", String.valueOf(this.buttons[buttonId[i]].alpha));
            }
        }
    }

    /**
     * Stores only position, scale and alpha; the radii are derived again from the stick image when
     * the layout is next loaded.
     */
    private void writeAnalog(final IniFile ini) {
        if (this.analogStick != null) {
            final int innerRadius = this.analogInnerRadius * 100 / this.analogStick.halfWidth;
            final int outerRadius = this.analogOuterRadius * 100 / this.analogStick.halfWidth;
            final int margin = this.analogRadius * 100 / this.analogStick.halfWidth;
            ini.setValue("ANALOG", "x", String.valueOf(this.analogStick.x));
            ini.setValue("ANALOG", "y", String.valueOf(this.analogStick.y));
            ini.setValue("ANALOG", "scale", String.valueOf(this.analogStick.scale));
            ini.setValue("ANALOG", "alpha", String.valueOf(this.analogStick.alpha));
        }
    }

    /**
     * Clears every slot and group, drops the stick and ring, and restores default radii and
     * scaleFactor. loadLayout calls this first, so each load starts from an empty pad.
     */
    public void reset() {
        for (int i = 0; i < 18; ++i) {
            this.buttons[i] = null;
            this.buttonGroups[i] = -1;
        }
        this.analogActive = false;
        this.analogStick = null;
        this.analogRing = null;
        this.analogRadius = 32;
        this.analogInnerRadius = 2;
        this.analogOuterRadius = 360;
        this.scaleFactor = 1.0f;
    }

    /**
     * Affects only the analog stick and ring, scaled relative to the base scale. Buttons go
     * through setButtonScale.
     */
    public void applyScale(final float scale) {
        final float relativeScale = this.scale * scale;
        if (this.analogStick != null) {
            this.analogStick.setScale(relativeScale);
            this.analogRing.setScale(relativeScale);
        }
    }

    public void setAlpha(final int alpha) {
        this.alpha = alpha;
        for (int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null) {
                this.buttons[i].setAlpha2(alpha);
            }
        }
        if (this.analogStick != null) {
            this.analogStick.setAlpha2(alpha);
            this.analogRing.setAlpha2(alpha);
        }
    }

    /**
     * Example: group 2 rescales start and coin. Group 0 reaches the shared dpad object four times
     * with the same value.
     */
    public void setButtonScale(final int group, final float scale) {
        final float relativeScale = scale * this.scale;
        for (int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null && this.buttonGroups[i] == group) {
                this.buttons[i].setScale(relativeScale);
            }
        }
    }

    /**
     * Computes a default layout from the view size. It expects slots 4 to 15 to be filled, and
     * slot 17 when the player button is shown; an empty slot among these throws
     * NullPointerException. The margin is a quarter of the X button's scaled width. Start and coin
     * go at the top left, the player button at the top right, the dpad at the bottom left, and X
     * to R1 in a two-column grid at the bottom right.
     */
    void layoutButtons(final int viewWidth, final int viewHeight) {
        final float scale = this.scale;
        this.buttons[6].setScale(scale);
        final int buttonMargin = this.buttons[6].bounds.width() / 4;
        this.buttons[4].setScale(scale);
        final int startButtonHeight = this.buttons[4].bounds.height();
        this.buttons[4].setPosition(buttonMargin, buttonMargin);
        this.buttons[4].visible = true;
        this.buttons[5].setScale(scale);
        this.buttons[5].setPosition(buttonMargin, startButtonHeight + buttonMargin);
        this.buttons[5].visible = true;
        if (GameSettings.playerButtonShown) {
            this.buttons[17].setScale(scale);
            this.buttons[17].setPosition(viewWidth - this.buttons[17].width - buttonMargin, buttonMargin);
            this.buttons[17].visible = true;
        }
        if (this.buttons[1] != null) {
            this.buttons[1].visible = true;
            this.buttons[1].setScale(scale);
            final int dpadHeight = this.buttons[1].bounds.height();
            this.buttons[1].setPosition(buttonMargin, viewHeight - dpadHeight);
        }
        final int[] X = { 6, 7, 8, 9, 10, 11 };
        this.buttons[6].setScale(scale);
        final int buttonWidth = this.buttons[6].bounds.width();
        // Pairs of x,y for X, A, Y, B, L1, R1. Example with an 800x480 view, width 80 and margin
        // 20: X (600,380), A (700,380), Y (600,280), B (700,280), L1 (600,180), R1 (700,180).
        final int[] layout = { viewWidth - (buttonWidth * 2 + buttonMargin * 2), viewHeight - (buttonWidth + buttonMargin), viewWidth - (buttonWidth + buttonMargin), viewHeight - (buttonWidth + buttonMargin), viewWidth - (buttonWidth * 2 + buttonMargin * 2), viewHeight - (buttonWidth * 2 + buttonMargin * 2), viewWidth - (buttonWidth + buttonMargin), viewHeight - (buttonWidth * 2 + buttonMargin * 2), viewWidth - (buttonWidth * 2 + buttonMargin * 2), viewHeight - (buttonWidth * 3 + buttonMargin * 3), viewWidth - (buttonWidth + buttonMargin), viewHeight - (buttonWidth * 3 + buttonMargin * 3) };
        // Marks which grid cells are taken by a main button, so that extra buttons can reuse the
        // rest.
        final boolean[] placed = new boolean[X.length];
        for (int i = 0; i < X.length; ++i) {
            this.buttons[X[i]].setScale(scale);
            this.buttons[X[i]].setPosition(layout[i * 2 + 0], layout[i * 2 + 1]);
            if (this.enabledButtonCount > i) {
                this.buttons[X[i]].visible = true;
                placed[i] = true;
            }
            else {
                this.buttons[X[i]].visible = false;
                placed[i] = false;
            }
            // Bit i of GameSettings.normalKeyMask sets the final visibility and placed flag for
            // slot i, after the enabledButtonCount check above.
            if ((GameSettings.normalKeyMask & 1 << i) != 0x0) {
                this.buttons[X[i]].visible = true;
                placed[i] = true;
            }
            else {
                this.buttons[X[i]].visible = false;
                placed[i] = false;
            }
        }
        final int[] Y = { 12, 13, 14, 15 };
        // Spare cells in two columns left of the main grid. Example with width 80, margin 20 and
        // view width 800: columns at x 400 and 500, rows at y 380 and 280.
        final int[] autoLayout = { viewWidth - (buttonWidth + buttonMargin) * 4, viewHeight - (buttonWidth + buttonMargin), viewWidth - (buttonWidth + buttonMargin) * 3, viewHeight - (buttonWidth + buttonMargin), viewWidth - (buttonWidth + buttonMargin) * 4, viewHeight - (buttonWidth * 2 + buttonMargin * 2), viewWidth - (buttonWidth + buttonMargin) * 3, viewHeight - (buttonWidth * 2 + buttonMargin * 2) };
        int l = 0;
        // extra buttons take a free main-button slot first, then the spare slots to the left
        for (int j = 0; j < Y.length; ++j) {
            boolean indexUsed = false;
            for (int k = 0; k < X.length; ++k) {
                if (!placed[k]) {
                    indexUsed = true;
                    this.buttons[Y[j]].setScale(scale);
                    this.buttons[Y[j]].setPosition(layout[k * 2 + 0], layout[k * 2 + 1]);
                    placed[k] = true;
                    break;
                }
            }
            // Used only once all six grid cells are taken. At most four extras exist, so l stays
            // within the four spare cells.
            if (!indexUsed) {
                this.buttons[Y[j]].setScale(scale);
                this.buttons[Y[j]].setPosition(autoLayout[l * 2 + 0], autoLayout[l * 2 + 1]);
                ++l;
            }
            // Bit j of GameSettings.extKeyMask sets visibility. A hidden extra button still takes
            // the cell it was given.
            if ((GameSettings.extKeyMask & 1 << j) != 0x0) {
                this.buttons[Y[j]].visible = true;
            }
            else {
                this.buttons[Y[j]].visible = false;
            }
        }
        // The stick goes to the bottom left at half the margin, and the ring takes the stick's
        // alpha.
        if (this.analogStick != null) {
            this.analogActive = true;
            this.analogStick.setScale(scale);
            this.analogStick.visible = true;
            this.analogRing.visible = true;
            this.analogRing.alpha = this.analogStick.alpha;
            final int analogHeight = this.analogStick.bounds.height();
            this.analogStick.setPosition(buttonMargin / 2, viewHeight - analogHeight - buttonMargin / 2);
        }
    }

    /**
     * Matches on buttonId rather than slot, so id 1 reaches the dpad in all four of its slots.
     */
    public void setButtonVisible(final int buttonId, final boolean visible) {
        for (int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null && this.buttons[i].buttonId == buttonId) {
                this.buttons[i].visible = visible;
            }
        }
    }

    /**
     * The empty third argument passed to loadSection means loadAnalog never receives forceHatMode
     * as true from here.
     */
    protected void loadSections(final IniFile ini) {
        for (final String sectionName : ini.getSectionNames()) {
            if (this.isValidSection(sectionName)) {
                final IniSection section = ini.getSection(sectionName);
                if (section != null) {
                    this.loadSection(sectionName, section, "");
                }
            }
        }
    }

    /**
     * Picks the digital or analog file and looks for it in order: profile file, then global file,
     * then default file, with a land_ or port_ prefix from the view shape. A square view counts as
     * portrait. Example: profile "kof" in landscape with analog on tries kof_land_pad_analog.ini,
     * then global_land_pad_analog.ini, then pad_analog.ini.
     */
    public void loadLayout(final String profileName, final int enabledButtonCount) {
        String fileName = "pad_analog.ini";
        if (!this.analogEnabled) {
            fileName = "pad_digital.ini";
        }

        // profile layout first, then the global layout, then the default one
        String path;
        if (this.viewWidth > this.viewHeight) {
            path = String.valueOf(AppConfig.skinRoot) + profileName + "_land_" + fileName;
        }
        else {
            path = String.valueOf(AppConfig.skinRoot) + profileName + "_port_" + fileName;
        }
        if (new File(path).exists()) {
            this.usingGlobalLayout = false;
        }
        else {
            if (this.viewWidth > this.viewHeight) {
                path = String.valueOf(AppConfig.skinRoot) + "global_land_" + fileName;
            }
            else {
                path = String.valueOf(AppConfig.skinRoot) + "global_port_" + fileName;
            }
            if (new File(path).exists()) {
                this.usingGlobalLayout = false;
            }
            else {
                this.usingGlobalLayout = true;
                path = String.valueOf(AppConfig.skinRoot) + fileName;
            }
        }

        this.reset();
        this.enabledButtonCount = enabledButtonCount;
        final IniFile ini = new IniFile(path);
        // screenWidth and screenHeight keep their current values when the file has no INFO entry
        // for them.
        this.referenceWidth = NumberParser.parseIntOr(ini.getValue("INFO", "referenceScreenWidthPixels"), 0);
        this.noScaleInches = NumberParser.parseFloatOr(ini.getValue("INFO", "buttonsNoScaleBeyondScreenWidthInches"), 0.0f);
        this.screenWidth = NumberParser.parseIntOr(ini.getValue("INFO", "screenWidth"), this.screenWidth);
        this.screenHeight = NumberParser.parseIntOr(ini.getValue("INFO", "screenHeight"), this.screenHeight);
        this.loadSections(ini);
        ini.close();
    }

    /**
     * Names containing ANALOG are checked first, so a name with both words loads as the stick.
     */
    protected void loadSection(final String name, final IniSection section, final String sectionName) {
        if (name.contains("ANALOG")) {
            this.loadAnalog(this.skinPath, name, section, sectionName.contains("hat"));
        }
        else if (name.contains("BUTTON")) {
            this.loadButton(this.skinPath, name, section);
        }
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    /**
     * Re-runs updateSize with the stored size, so the layout is reloaded from file and then
     * replaced by layoutButtons.
     */
    public void relayout() {
        this.needsRelayout = true;
        this.updateSize(this.viewWidth, this.viewHeight);
    }

    /**
     * Each call reloads the whole layout from disk, so any positions not yet saved are lost. A
     * zero screen size is first filled from the view size.
     */
    public void updateSize(final int viewWidth, final int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        if (this.screenWidth == 0) {
            this.screenWidth = viewWidth;
        }
        if (this.screenHeight == 0) {
            this.screenHeight = viewHeight;
        }
        this.loadLayout(this.profileName, this.enabledButtonCount);
        if (this.usingGlobalLayout || this.needsRelayout) {
            this.layoutButtons(viewWidth, viewHeight);
            this.needsRelayout = false;
            return;
        }
        // A profile or global layout was loaded, so the positions read from the file are passed
        // back through setPosition for each button and the stick.
        for (int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null) {
                final int x = this.buttons[i].x;
                final int y = this.buttons[i].y;
                this.buttons[i].setPosition(x, y);
            }
        }
        if (this.analogStick != null) {
            this.analogStick.setPosition(this.analogStick.x, this.analogStick.y);
        }
    }

    /**
     * skinId picks the file name: 0 and 1 use pad_analog.ini, 2 and 3 use pad_digital.ini, and the
     * view shape adds land_ or port_. For any other skinId both paths stay null.
     */
    public void saveLayoutFiles(final boolean saveAsGlobal) {
        String globalPath = null;
        String profilePath = null;
        final int[] skinIds = { 0, 1, 2, 3 };
        final String[] skinNames = { "skin_1", "skin_default", "skin_1", "skin_default" };
        final String[] iniNames = { "pad_analog.ini", "pad_analog.ini", "pad_digital.ini", "pad_digital.ini" };
        for (int i = 0; i < 4; ++i) {
            if (this.skinId == skinIds[i]) {
                if (this.viewWidth > this.viewHeight) {
                    globalPath = String.valueOf(AppConfig.skinRoot) + "global_land_" + iniNames[i];
                    profilePath = String.valueOf(AppConfig.skinRoot) + this.profileName + "_land_" + iniNames[i];
                    break;
                }
                globalPath = String.valueOf(AppConfig.skinRoot) + "global_port_" + iniNames[i];
                profilePath = String.valueOf(AppConfig.skinRoot) + this.profileName + "_port_" + iniNames[i];
                break;
            }
        }
        // Saving as global also overwrites an existing profile file, so that profile keeps the
        // same layout; no new profile file is created.
        if (saveAsGlobal) {
            this.saveLayout(globalPath);
            final File profileFd = new File(profilePath);
            if (profileFd.exists()) {
                this.saveLayout(profilePath);
            }
        }
        else {
            this.saveLayout(profilePath);
        }
    }

    /**
     * Sets the image frame for a pressed or released button and returns true only for the player
     * button. Example: pressing down (id 2) selects the dpad with frame 3, its _DOWN image, and
     * releasing sets frame 0.
     */
    public boolean pressButton(int ingameButtonId, final boolean pressed) {
        boolean updateNeeded = false;
        int frame = 0;
        // all four directions share the dpad image; the frame selects the direction
        if (ingameButtonId == 1 || ingameButtonId == 3 || ingameButtonId == 0 || ingameButtonId == 2) {
            if (pressed) {
                frame = ingameButtonId + 1;
            }
            else {
                frame = 0;
            }
            ingameButtonId = 1;
        }
        int butPosition = -1;
        // Takes the first slot holding the id, so the dpad is always found in slot 0.
        for (int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null && this.buttons[i].buttonId == ingameButtonId) {
                butPosition = i;
                break;
            }
        }
        if (butPosition != -1) {
            switch (ingameButtonId) {
                case 1: {
                    break;
                }
                default: {
                    if (pressed) {
                        frame = 1;
                    }
                    else {
                        frame = 0;
                    }
                    break;
                }
                // Releasing the player button advances its frame, wrapping after playerCount
                // steps, and stores it as the current player with the four players' input words cleared.
                case 17: {
                    // Pressing keeps the current frame. Example: playerCount 2 on release cycles
                    // frame 0 to 1 and back to 0.
                    frame = this.buttons[butPosition].frame;
                    if (!pressed) {
                        if (this.buttons[butPosition].frame < GameSettings.playerCount - 1) {
                            frame = this.buttons[butPosition].frame + 1;
                        }
                        else {
                            frame = 0;
                        }
                        AppConfig.currentPlayer = frame;
                        AppConfig.playerInputs[3] = 0;
                        AppConfig.playerInputs[2] = 0;
                        AppConfig.playerInputs[1] = 0;
                        AppConfig.playerInputs[0] = 0;
                    }
                    updateNeeded = true;
                    break;
                }
            }
            this.buttons[butPosition].setFrame(frame);
        }
        return updateNeeded;
    }

    /**
     * Maps a stick distance, with the scale removed, to 0..1 between the inner and outer radius,
     * clamped at both ends. Example: inner 10, outer 100, scale 1, length 55 gives 45/90 = 0.5. A
     * stick must be loaded.
     */
    public float getAnalogValue(final float length) {
        return TouchMath.clamp(Float.valueOf((length / this.analogStick.scale - this.analogInnerRadius) / (this.analogOuterRadius - this.analogInnerRadius)), Float.valueOf(0.0f), Float.valueOf(1.0f)).floatValue();
    }

    /**
     * Only the first visible button whose bounds contain the point receives clampPosition with the
     * view size. The stick and ring are checked only when no button was hit, and both are given
     * the point.
     */
    public boolean handleTouch(final int x, final int y) {
        boolean hit = false;
        for (int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null && this.buttons[i].visible && this.buttons[i].bounds.contains(x, y)) {
                this.buttons[i].clampPosition(x, y, this.viewWidth, this.viewHeight);
                return true;
            }
        }
        if (this.analogStick != null && this.analogStick.visible && this.analogStick.bounds.contains(x, y)) {
            this.analogStick.clampPosition(x, y, this.viewWidth, this.viewHeight);
            this.analogRing.clampPosition(x, y, this.viewWidth, this.viewHeight);
            hit = true;
        }
        return hit;
    }

    /**
     * Returns a dpad direction id, -1 when nothing was hit, or up to four touched slot indices
     * packed into one int. Hit boxes are centred on each button and scaled by scaleFactor times
     * the button's scale.
     */
    public int getTouchedButtons(final int x, final int y) {
        int result = 0;
        int ps = 0;
        for (int i = 0; i < this.buttons.length; ++i) {
            final SkinButton button = this.buttons[i];
            if (button != null && button.visible) {
                final float buttonScale = this.scaleFactor * button.scale;
                final int btnLeft = (int)(button.centerX - button.halfWidth * buttonScale);
                final int btnTop = (int)(button.centerY - button.halfHeight * buttonScale);
                final int btnRight = btnLeft + (int)(button.width * buttonScale);
                final int btnBottom = btnTop + (int)(button.height * buttonScale);
                if (x >= btnLeft && x < btnRight && y >= btnTop && y < btnBottom) {
                    // A hit on the dpad slots ends the scan at once, so buttons touched at the
                    // same point are not reported.
                    if (i < 4) {
                        this.updateTouchPolar(new Point(x, y), new Rect(btnLeft, btnTop, btnRight, btnBottom));
                        // Touches within 0.1 of the dpad centre count as no direction.
                        if (this.touchDistance > 0.1f) {
                            return directionFromAngle(this.touchAngle, 8);
                        }
                        return -1;
                    }
                    else {
                        // up to four touched button indices, packed five bits apart
                        if (ps >= 4) {
                            break;
                        }
                        // Slot indices reach at most 17, so five bits each are enough. Example:
                        // slots 6 and 9 give 6 | 9 << 5 = 294. Slot 0 never packs, so a result of
                        // 0 means no hit.
                        result |= i << ps * 5;
                        ++ps;
                    }
                }
            }
        }
        if (result == 0) {
            result = -1;
        }
        return result;
    }

    /**
     * Accepts distances, with the scale removed, from the inner radius up to the outer radius plus
     * analogRadius. Example: inner 10, outer 100, analogRadius 50, scale 2; a radius of 250 gives
     * 125, which is in range.
     */
    public boolean isInAnalogRange(final float radius) {
        final float scaledRadius = radius / this.analogStick.scale;
        return scaledRadius >= this.analogInnerRadius && scaledRadius < this.analogOuterRadius + this.analogRadius;
    }

    /**
     * Offset of the point from the stick's scaled centre, or (0,0) when no stick is loaded or it
     * is hidden.
     */
    public Point getAnalogOffset(final int x, final int y) {
        Point point;
        if (this.analogStick != null && this.analogStick.visible) {
            final float scale = this.analogStick.scale;
            final int px = x - (this.analogStick.x + (int)(this.analogStick.halfWidth * scale));
            final int py = y - (this.analogStick.y + (int)(scale * this.analogStick.halfHeight));
            point = new Point(px, py);
        }
        else {
            point = new Point(0, 0);
        }
        return point;
    }

    /**
     * Hands the point to TouchMath.scaleToEdge with the outer radius at the stick's current scale.
     * A stick must be loaded.
     */
    public Point toAnalogPoint(final int x, final int y) {
        return TouchMath.scaleToEdge(x, y, (int)(this.analogOuterRadius * this.analogStick.scale));
    }

    static {
        (buttonCodes = new HashMap()).put("right", 0);
        OnScreenPad.buttonCodes.put("left", 1);
        OnScreenPad.buttonCodes.put("down", 2);
        OnScreenPad.buttonCodes.put("up", 3);
        OnScreenPad.buttonCodes.put("start", 4);
        OnScreenPad.buttonCodes.put("coin", 5);
        OnScreenPad.buttonCodes.put("a", 7);
        OnScreenPad.buttonCodes.put("b", 9);
        OnScreenPad.buttonCodes.put("x", 6);
        OnScreenPad.buttonCodes.put("y", 8);
        OnScreenPad.buttonCodes.put("1", 12);
        OnScreenPad.buttonCodes.put("2", 13);
        OnScreenPad.buttonCodes.put("r", 11);
        OnScreenPad.buttonCodes.put("l", 10);
        OnScreenPad.buttonCodes.put("rightup", 18);
        OnScreenPad.buttonCodes.put("upright", 18);
        OnScreenPad.buttonCodes.put("rightdown", 19);
        OnScreenPad.buttonCodes.put("downright", 19);
        OnScreenPad.buttonCodes.put("leftdown", 20);
        OnScreenPad.buttonCodes.put("downleft", 20);
        OnScreenPad.buttonCodes.put("leftup", 21);
        OnScreenPad.buttonCodes.put("upleft", 21);
    }

    public OnScreenPad(final Context context) {
        this.referenceWidth = 0;
        this.noScaleInches = 0.0f;
        // The view size defaults to 800x480 until updateSize supplies the real size, and
        // enabledButtonCount 6 allows all six main buttons.
        this.viewWidth = 800;
        this.viewHeight = 480;
        this.needsRelayout = false;
        this.pressedStates = new int[18];
        this.context = context;
        this.resources = context.getResources();
        this.buttons = new SkinButton[18];
        this.buttonGroups = new int[18];
        this.analogActive = false;
        this.alpha = 255;
        this.scale = 1.0f;
        this.visible = true;
        this.enabledButtonCount = 6;
    }
}
