// Stand-in for the recharge (billing) SDK's exit-confirmation callback: plain placeholder so the project's code runs.
package com.df.recharge;

public interface d {
    /** Called when the player confirms quitting. */
    void ep();
}
