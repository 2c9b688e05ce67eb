/*
 * Category built from the given id, with the fixed string "General" as its second argument.
 */
package com.cydanix.discussions.data;

public class GeneralCategory extends Category {
    public GeneralCategory(String id) {
        super(id, "General");
    }
}
