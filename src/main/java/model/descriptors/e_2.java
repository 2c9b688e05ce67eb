/*
 * Large interface extending g_2 and i_2. Beyond its own accessors, it narrows several inherited
 * return types: b_6 to m_2, h to u_2, u to ww.m0_2, v to a list of f1_2 and w to e0_2.
 */
package model.descriptors;

import java.util.Collection;
import java.util.List;

public interface e_2 extends g_2, i_2 {
    Collection<e_2> E();

    pw.h_2 F(ww.j1_2 substitution);

    d_2 J();

    boolean Q0();

    x0_2 R0();

    e_2 a();

    pw.h_2 a0();

    @Override
    m_2 b_6();

    h1_2<ww.m0_2> b0();

    pw.h_2 e0();

    List<x0_2> g0();

    @Override
    u_2 h();

    boolean i0();

    f_2 m();

    boolean m0();

    Collection<d_2> o();

    pw.h_2 t0();

    @Override
    ww.m0_2 u();

    e_2 u0();

    @Override
    List<f1_2> v();

    @Override
    e0_2 w();

    boolean x();

    boolean z();
}
