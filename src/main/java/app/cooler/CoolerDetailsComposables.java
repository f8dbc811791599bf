/*
 * Keeps two lambda objects that j_2.c builds once, at class initialization, and hands them out
 * through getters on the INSTANCE singleton. Each lambda casts its arguments and forwards to a
 * public body method, which calls a private content method. Both content methods pass a bit test
 * of changed to composer.y and do their work only when it returns true; otherwise they call
 * composer.w. The z_2.n and z_2.m calls run as a pair, each guarded by its own z_2.j() check.
 */
package app.cooler;

import A.F_2;

import J.E_2;

import M.p_2;
import M.z_2;

import N7.B_2;

import U.j_2;

import a8.q_2;

import b8.o_2;

import i0.j0_2;

public final class CoolerDetailsComposables {

  public static final CoolerDetailsComposables INSTANCE = new CoolerDetailsComposables();

  /**
   * The integer key given here is the same one passed to z_2.n inside the matching content method,
   * so the two must stay equal.
   */
  private static a8.p_2 placeholderLambda = j_2.c(
      -1097143242,
      false,
      (a8.p_2) (given0, given1) ->
          CoolerDetailsComposables.placeholderLambdaBody(
              (p_2) given0,
              (Integer) given1
          )
  );
  private static q_2 associationLambda = j_2.c(
      1295361535,
      false,
      (q_2) (given0, given1, given2) ->
          CoolerDetailsComposables.associationLambdaBody(
              (F_2) given0,
              (p_2) given1,
              (Integer) given2
          )
  );

  public static B_2 associationLambdaBody(
      F_2 buttonScope,
      p_2 composer,
      int changed
  ) {
    return CoolerDetailsComposables.associationContent(buttonScope, composer, changed);
  }

  public static B_2 placeholderLambdaBody(p_2 composer, int changed) {
    return CoolerDetailsComposables.placeholderContent(composer, changed);
  }

  // Button label showing "Association" in the theme colour
  private static final B_2 associationContent(
      F_2 buttonScope,
      p_2 composer,
      int changed
  ) {
    o_2.e(buttonScope, "$this$Button");
    // Worked case: changed = 16 gives 16 & 0x11 = 16, so false is passed; changed = 17 gives 17,
    // so true is passed.
    if (composer.y((changed & 0x11) != 16, changed & 1)) {
      if (z_2.j()) {
        z_2.n(
            1295361535,
            changed,
            -1,
            "com.selberex.technicianapp.v2.weldavo.ComposableSingletons$CoolerDetailsActivityKt.lambda$1295361535.<anonymous> (CoolerDetailsActivity.kt:197)"
        );
      }

      E_2.b(
          "Association",
          null,
          j0_2.b.h(),
          0L,
          null,
          null,
          null,
          0L,
          null,
          null,
          0L,
          0,
          false,
          0,
          0,
          null,
          null,
          composer,
          390,
          0,
          131066
      );
      if (z_2.j()) {
        z_2.m();
      }
    } else {
      composer.w();
    }
    return B_2.a;
  }

  // Empty content: only records the trace events
  private static final B_2 placeholderContent(
      p_2 composer,
      int changed
  ) {
    // Here the mask is 3, compared against 2: changed = 2 yields false and changed = 3 yields
    // true.
    if (composer.y((changed & 3) != 2, changed & 1)) {
      if (z_2.j()) {
        z_2.n(
            -1097143242,
            changed,
            -1,
            "com.selberex.technicianapp.v2.weldavo.ComposableSingletons$CoolerDetailsActivityKt.lambda$-1097143242.<anonymous> (CoolerDetailsActivity.kt:534)"
        );
      }
      if (z_2.j()) {
        z_2.m();
      }
    } else {
      composer.w();
    }
    return B_2.a;
  }

  public final a8.p_2 getPlaceholderLambda() {
    return placeholderLambda;
  }

  public final q_2 getAssociationLambda() {
    return associationLambda;
  }
}
