/*
 * A predicate that is true for every field type except age, making it the complement of
 * AgeFieldPredicate.
 */
package com.midelin.app.login.signup

import com.midelin.authorization.data.signup.FieldType

internal object NotAgeFieldPredicate : Function1<FieldType, Boolean> {
    override fun invoke(fieldType: FieldType) = fieldType != FieldType.AGE
}
