/*
 * Supplies the name and text of the Once in a Lifetime plan to the shared plan screen. The name is
 * used both as the header title and as the plan value that is posted.
 */
package com.torretix.weddingaunty.fragments;

/**
 * The Once in a Lifetime Marriage Plan screen.
 */
public class LifeTimeMarriagesFragment extends MarriagePlanFragment {

    /**
     * A public constructor with no arguments lets Android recreate the fragment. newInstance only
     * calls it.
     */
    public LifeTimeMarriagesFragment() {
        super("Once in a Lifetime Marriage Plan",
                "Our complete plan for the wedding and the mehendi: a wedding planner at your side, " +
                "venue, decoration, catering and serving team, makeup for the bride and guests, live " +
                "band, dance troupe, a wedding website and a decorated vehicle, at a fixed price.");
    }

    public static LifeTimeMarriagesFragment newInstance() {
        LifeTimeMarriagesFragment mFragment = new LifeTimeMarriagesFragment();
        return mFragment;
    }
}
