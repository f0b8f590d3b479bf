/*
 * Provides a composable wrapper that renders content in a Surface with one of two ButtonColors
 * sets, chosen by the selected flag, together with the shared AppTypography. The function follows
 * a restart-group protocol on ComposerImpl. It records which arguments changed, skips the body
 * when neither changed and skipping is allowed, and on exit stores a ColorPickerDialog built from
 * the same arguments as the scope's block.
 */
package app.ui.style;

import common.ColorPickerDialog;

import units.Dp;

import graphics.ColorStop;

import material.ButtonColors;
import material.ButtonDefaults;
import material.ContentPadding;
import material.Surface;

import app.core.lifecycle.Composer;
import app.core.lifecycle.ComposerImpl;
import app.core.lifecycle.ScopeUpdateRecord;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class SelectableButtonKt {
    public static final ButtonColors selectedColors;
    public static final ButtonColors unselectedColors;

    static {
        // Both color sets are computed once when the class loads. They share primaryColor and
        // lightColor as their first two arguments.
        long primaryColor = EditorParams.primaryColor;
        long lightColor = ColorStop.light;
        long contentColor = EditorParams.contentColor;
        selectedColors = ButtonDefaults.colors(primaryColor, lightColor, lightColor, contentColor, lightColor, contentColor, lightColor, -647172);
        long darkColor = ColorStop.dark;
        unselectedColors = ButtonDefaults.colors(primaryColor, lightColor, darkColor, lightColor, darkColor, lightColor, 0L, -122884);
    }

    public static final void AppTheme(boolean selected, Function2 content, Composer composer, int changed, int defaults) {
        int dirty;
        int instanceFlag;
        Intrinsics.checkNotNullParameter(content, "content");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1037241873);
        // Work out which arguments changed or were left at their defaults
        int selectedDefault = defaults & 1;
        if (selectedDefault != 0) {
            // Bit 1 of defaults means selected was left out, so its field in dirty is marked
            // settled (6). Otherwise, when the caller passed no state in bits 14, the composer is
            // asked: 4 means changed and 2 means unchanged.
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (composerImpl.changed(selected) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // content uses the same scheme in bits 112: 48 when it was defaulted, 32 when it changed
        // and 16 when it did not.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            if (composerImpl.changedInstance(content)) {
                instanceFlag = 32;
            } else {
                instanceFlag = 16;
            }
            dirty |= instanceFlag;
        }
        // Skip the body when nothing changed and skipping is allowed
        if ((dirty & 91) != 18 || !composerImpl.getSkipping()) {
            if (selectedDefault != 0) {
                // A left-out selected defaults to true.
                selected = true;
            }
            float f = 4;
            // (dirty << 6) & 7168 moves content's change bits from 112 up to 7168, the position
            // this call passes them at. The padding is 4 on its first two sides and 0 on the
            // third.
            Surface.render(selected ? selectedColors : unselectedColors, new ContentPadding(Dp.of(f), Dp.of(f), Dp.of(0), 17), AppTypography.typography, content, composerImpl, ((dirty << 6) & 7168) | 384, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateRecord scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // A block is stored only when endRestartGroup returns a scope.
            scope.block = new ColorPickerDialog(selected, content, changed, defaults, 1);
        }
    }
}
