package com.google.android.material.bottomsheet;

/** Stand-in for Material's BottomSheetBehavior (served only as an AAR): its state, set by B. */
public class BottomSheetBehavior
{
    public int state;

    public void B(int state)
    {
        this.state = state;
    }
}
