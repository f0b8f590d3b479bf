package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;

import uj.r1_2;

public final class FilterProvider {
  public final dl.o_2 filters;

  public FilterProvider(Context context) {
    r1_2.s(context, "context");
    // The context passed to the constructor is handed on when filters is built, once per provider.
    this.filters = com.bumptech.glide.e_2.t0(new androidx.navigation.compose.q_2(context, 7));
  }
}
