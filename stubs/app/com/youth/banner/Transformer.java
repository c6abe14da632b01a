/* Stand-in for the banner library's page animations (see Banner): the one the app names. */
package com.youth.banner;

public class Transformer {
    /**
     * Not a page transformer, unlike the library's; Banner ignores it.
     */
    public static final Class<?> Default = Transformer.class;
}
