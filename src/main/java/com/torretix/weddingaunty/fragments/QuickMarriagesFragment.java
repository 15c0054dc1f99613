/*
 * Supplies the name and text of the Quick plan to the shared plan screen. The name is also the
 * header title and the posted plan value.
 */
package com.torretix.weddingaunty.fragments;

/**
 * The Quick Marriage Plan screen.
 */
public class QuickMarriagesFragment extends MarriagePlanFragment {

    public QuickMarriagesFragment() {
        super("Quick Marriage Plan",
                "A simple wedding at short notice: we book the venue, the priest and the food, send the " +
                "invitation cards and run the day for you, at a fixed price whatever the day, month or " +
                "city.");
    }

    /**
     * newInstance only calls the public no-argument constructor, which Android also uses to
     * recreate the fragment.
     */
    public static QuickMarriagesFragment newInstance() {
        QuickMarriagesFragment mFragment = new QuickMarriagesFragment();
        return mFragment;
    }
}
