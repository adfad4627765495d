package com.bumptech.glide;

import androidx.lifecycle.y_2;

import java.util.List;

import l3.q_2;

public final class e_2 {
    public m3.d_2 d;
    public n3.e_2 f;
    public o3.d_2 g;
    public o3.d_2 h;
    public n3.d_2 i;
    public n3.h_2 j;
    public p3.n_2 k;
    public p3.n_2 n;
    public List p;
    public final r.f_2 a;
    public final y_2 b;
    public q_2 c;
    public m3.h_2 e;
    public final int l;
    public final n2.g_2 m;
    public o3.d_2 o;


    /**
     * Only a, b, l and m are set at construction. All other fields stay null until assigned.
     */
    public e_2() {
        this.a = new r.f_2();
        this.b = new y_2(1);
        this.l = 4;
        this.m = new n2.g_2(22, this);
    }

}
