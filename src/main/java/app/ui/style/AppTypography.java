/*
 * Builds, once when the class loads, the single shared Typography used by the app's styled
 * surfaces. It holds one family of Inter font resources and fifteen text styles passed in order to
 * Typography. SelectableButtonKt reads the typography field directly, so anything changed here
 * changes every surface that uses it.
 */
package app.ui.style;

import com.bumptech.glide.d_2;

import collections.ArraysKt;

import font.FontFamily;
import font.FontWeight;
import font.Font;

import material.Typography;

import ixvelio.app.remove.R;

import resources.FontKt;

public abstract class AppTypography {
    public static final Typography typography;

    static {
        // Each Font pairs a font resource with a FontWeight. Every style below shares this one
        // family, so swapping a resource here affects all fifteen styles.
        FontFamily fontFamily = new FontFamily(ArraysKt.asList(new Font[]{FontKt.Font(R.font.inter_light, FontWeight.Light), FontKt.Font(R.font.inter_regular, FontWeight.Regular), FontKt.Font(R.font.inter_light, FontWeight.Light), FontKt.Font(R.font.inter_medium, FontWeight.Medium), FontKt.Font(R.font.inter_bold, FontWeight.Bold), FontKt.Font(R.font.inter_semi_bold, FontWeight.SemiBold), FontKt.Font(R.font.inter_extra_bold, FontWeight.ExtraBold), FontKt.Font(R.font.inter_extra_light, FontWeight.ExtraLight)}));
        // Whole numbers go through d_2.n0 and fractional ones through d_2.m0. The first six styles
        // are SemiBold and step down from 57 to 24 in their second argument. All of them pass the
        // same 16645977 and two null arguments.
        text.TextStyle v2 = new text.TextStyle(0, d_2.n0(57), FontWeight.SemiBold, fontFamily, d_2.m0(-0.25d), d_2.n0(64), null, null, 16645977);
        text.TextStyle v3 = new text.TextStyle(0, d_2.n0(45), FontWeight.SemiBold, fontFamily, d_2.n0(0), d_2.n0(52), null, null, 16645977);
        text.TextStyle v4 = new text.TextStyle(0, d_2.n0(36), FontWeight.SemiBold, fontFamily, d_2.n0(0), d_2.n0(44), null, null, 16645977);
        text.TextStyle v5 = new text.TextStyle(0, d_2.n0(32), FontWeight.SemiBold, fontFamily, d_2.n0(0), d_2.n0(40), null, null, 16645977);
        text.TextStyle v6 = new text.TextStyle(0, d_2.n0(28), FontWeight.SemiBold, fontFamily, d_2.n0(0), d_2.n0(36), null, null, 16645977);
        text.TextStyle v7 = new text.TextStyle(0, d_2.n0(24), FontWeight.SemiBold, fontFamily, d_2.n0(0), d_2.n0(32), null, null, 16645977);
        // From here the weights vary: Bold, Bold, Medium, then three Regular and Medium again, in
        // the order Typography's constructor receives them.
        text.TextStyle v8 = new text.TextStyle(0, d_2.n0(20), FontWeight.Bold, fontFamily, d_2.n0(0), d_2.n0(28), null, null, 16645977);
        text.TextStyle v9 = new text.TextStyle(0, d_2.n0(16), FontWeight.Bold, fontFamily, d_2.m0(0.1d), d_2.n0(24), null, null, 16645977);
        text.TextStyle v10 = new text.TextStyle(0, d_2.n0(14), FontWeight.Medium, fontFamily, d_2.m0(0.1d), d_2.n0(20), null, null, 16645977);
        text.TextStyle v11 = new text.TextStyle(0, d_2.n0(16), FontWeight.Regular, fontFamily, d_2.m0(0.5d), d_2.n0(24), null, null, 16645977);
        text.TextStyle v12 = new text.TextStyle(0, d_2.n0(14), FontWeight.Regular, fontFamily, d_2.m0(0.25d), d_2.n0(20), null, null, 16645977);
        text.TextStyle v13 = new text.TextStyle(0, d_2.n0(12), FontWeight.Regular, fontFamily, d_2.m0(0.4d), d_2.n0(16), null, null, 16645977);
        text.TextStyle v14 = new text.TextStyle(0, d_2.n0(14), FontWeight.Medium, fontFamily, d_2.m0(0.1d), d_2.n0(20), null, null, 16645977);
        // Typography takes its styles by position, so reordering v2 to v14 or the two inline
        // styles would put them in different slots.
        typography = new Typography(v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, new text.TextStyle(0, d_2.n0(12), FontWeight.Medium, fontFamily, d_2.m0(0.5d), d_2.n0(16), null, null, 16645977), new text.TextStyle(0, d_2.n0(10), FontWeight.Medium, fontFamily, d_2.n0(0), d_2.n0(16), null, null, 16645977));
    }
}
