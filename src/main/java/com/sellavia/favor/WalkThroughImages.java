/*
 * Favor-backed flag recording the what's-new walkthrough image state, committed when written.
 */
package com.sellavia.favor;

import com.cocosw.favor.AllFavor;
import com.cocosw.favor.Commit;
import com.cocosw.favor.Favor;

@AllFavor
public interface WalkThroughImages { 
	
	boolean getWhatsNewWalkThroughImage();
	
    @Commit
    @Favor
    void setWhatsNewWalkThroughImage(boolean value);
    
    
}
