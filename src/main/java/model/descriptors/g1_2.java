/*
 * Works out the type arguments and type parameters of a classifier, including those that belong to
 * the containers it is nested in. a and b split a type's flat argument list into a chain of s0_2
 * values, one per nesting level, starting from the innermost classifier. d returns a classifier's
 * declared type parameters followed by parameters captured from enclosing callables and from the
 * nearest enclosing e_2, each wrapped through c.
 */
package model.descriptors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class g1_2 {
    public static final s0_2 a(ww.e0_2 type) {
        pu.l_2.f(type, "<this>");
        // Only an i_2 classifier is used; for any other descriptor b receives null and returns
        // null.
        h_2 descriptor = type.V0().e();
        return b(type, descriptor instanceof i_2 ? (i_2) descriptor : null, 0);
    }

    private static final s0_2 b(ww.e0_2 type, i_2 classifier, int offset) {
        i_2 noOuter = null;
        // Returns null for a null classifier or when yw.k_2.m is true, which also ends the
        // recursion.
        if (classifier != null && !yw.k_2.m(classifier)) {
            // end is the index just past this classifier's own arguments. For example, with
            // arguments [A, B, C], 1 declared parameter and offset 0, end is 1.
            int end = classifier.v().size() + offset;
            // When p() is false this is the outermost level: it takes every argument from offset
            // onward and has no outer s0_2.
            if (!classifier.p()) {
                // A count mismatch calls iw.d_2.E with the classifier, yet the s0_2 below is still
                // built from the remaining arguments.
                if (end != type.T0().size()) {
                    iw.d_2.E(classifier);
                }
                return new s0_2(classifier, type.T0().subList(offset, type.T0().size()), null);
            }
            // When p() is true, only this classifier's slice is taken. In the example that is [A],
            // and the recursion continues at offset 1 with the container, if it is an i_2, which
            // then takes [B, C].
            List<ww.g1_2> arguments = type.T0().subList(offset, end);
            m_2 container;
            return new s0_2(classifier, arguments,
                    b(type, (container = classifier.b_6()) instanceof i_2 ? (i_2) container : noOuter, end));
        }
        return null;
    }

    private static final c_2 c(f1_2 parameter, m_2 owner, int offset) {
        return new c_2(parameter, owner, offset);
    }

    public static final List<f1_2> d(i_2 classifier) {
        pu.l_2.f(classifier, "<this>");
        List<f1_2> declared = classifier.v();
        pu.l_2.e(declared, "declaredTypeParameters");
        // The declared list is returned directly unless the classifier is p() or its container is
        // a CallableDescriptor.
        if (!classifier.p() && !(classifier.b_6() instanceof CallableDescriptor)) {
            return declared;
        }
        // Type parameters of the callables among mw.a_2.m(classifier), run through the g1_2$a, $b
        // and $c functions and collected by ix.k_2.D.
        List fromCallables = ix.k_2.D(ix.k_2.q(ix.k_2.m(ix.k_2.B(mw.a_2.m(classifier), g1_2$a.b), g1_2$b.b), g1_2$c.b));
        // find the first enclosing class among the containers
        Iterator<m_2> iterator = mw.a_2.m(classifier).iterator();
        List fromClass;
        Object next;
        // Scans the containers in iterator order and stops at the first e_2; if there is none,
        // next ends up null and fromClass stays null.
        do {
            boolean hasNext = iterator.hasNext();
            fromClass = null;
            if (!hasNext) {
                next = null;
                break;
            }
            next = iterator.next();
        } while (!(next instanceof e_2));
        h_2 enclosingClass = (e_2) next;
        if (enclosingClass != null) {
            ww.e1_2 constructor = enclosingClass.n();
            if (constructor != null) {
                // Takes the b() list from the enclosing class's type constructor.
                fromClass = constructor.b();
            }
        }
        // Falls back to du.s_2.j() when no enclosing class or constructor list was found.
        if (fromClass == null) {
            fromClass = du.s_2.j();
        }
        // With nothing captured, the classifier's own parameters are returned.
        if (fromCallables.isEmpty() && fromClass.isEmpty()) {
            List<f1_2> declaredParameters = classifier.v();
            pu.l_2.e(declaredParameters, "declaredTypeParameters");
            return declaredParameters;
        }
        Iterable combined = du.s_2.r0(fromCallables, fromClass);
        Collection captured = new ArrayList<>(du.s_2.u(combined, 10));
        for (f1_2 parameter : (Iterable<f1_2>) combined) {
            pu.l_2.e(parameter, "it");
            // Every captured entry gets the same offset, the number of declared parameters; with 2
            // declared, each captured parameter is built with 2.
            captured.add(c(parameter, classifier, declared.size()));
        }
        // Declared parameters come first, followed by the captured ones in callable-then-class
        // order.
        return du.s_2.r0(declared, captured);
    }
}
