/*
 * A predicate that is true only for the age field type; NotAgeFieldPredicate is its complement.
 */
package com.midelin.app.login.signup

import com.midelin.authorization.data.signup.FieldType

internal object AgeFieldPredicate : Function1<FieldType, Boolean> {
    override fun invoke(fieldType: FieldType) = fieldType == FieldType.AGE
}
