package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.Map;

import l3.q_2;

public final class f_2 extends ContextWrapper {
  public static final a_2 k = new a_2();
  public final m3.h_2 a;
  public final d.a_2 b;
  public final p3.n_2 c;
  public final n2.g_2 d;
  public final List e;
  public final Map f;
  public final q_2 g;
  public final d2.g_2 h;
  public x3.f_2 j;
  public final int i;

  public f_2(Context context, m3.h_2 a, k_2 source, p3.n_2 c, n2.g_2 d,
      r.f_2 f, List e, q_2 g, d2.g_2 h, int i) {
    // Keeps the application context rather than the one passed in, so an activity given here is
    // not retained.
    super(context.getApplicationContext());
    this.a = a;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.b = new d.a_2(source);
  }

    /**
     * Lazily creates and caches the default options.
     */
    public final synchronized x3.f_2 a() {
        if (this.j == null) {
            this.d.getClass();
            x3.f_2 created = new x3.f_2();
            created.B = true;
            this.j = created;
        }

        return this.j;
    }

    public final j_2 b() {
        // The value held by b is cast to j_2, so it must be of that type.
        return (j_2) this.b.get();
    }
}
