/*
 * Supplies the name and text of the Memorable plan to the shared plan screen. The name is also the
 * header title and the posted plan value.
 */
package com.torretix.weddingaunty.fragments;

/**
 * The Memorable Marriage Plan screen.
 */
public class MemoriableMarriageFragment extends MarriagePlanFragment {

    public MemoriableMarriageFragment() {
        super("Memorable Marriage Plan",
                "Everything in the Quick Marriage Plan, with decoration and stage, bridal makeup, a " +
                "photographer and videographer, band baaja and return gifts for your guests, at a fixed " +
                "price.");
    }

    /**
     * newInstance only calls the public no-argument constructor, which Android also uses to
     * recreate the fragment.
     */
    public static MemoriableMarriageFragment newInstance() {
        MemoriableMarriageFragment mFragment = new MemoriableMarriageFragment();
        return mFragment;
    }
}
