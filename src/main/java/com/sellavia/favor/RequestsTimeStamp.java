/*
 * Interface that the Favor library turns into preference storage for three timestamp strings:
 * books, bundles and periodicals. Each setter is marked to commit its write, and each getter
 * returns an empty string until a value is stored.
 */
package com.sellavia.favor;

import com.cocosw.favor.AllFavor;
import com.cocosw.favor.Commit;
import com.cocosw.favor.Default;
import com.cocosw.favor.Favor;

@AllFavor
public interface RequestsTimeStamp {
	
	@Commit
	@Favor
    void setLastUpdateDateBooksRequestTimeStamp(String value);

	@Default("")
	String getLastUpdateDateBooksRequestTimeStamp();


	@Commit
	@Favor
    void setLastUpdateDateBundlesRequestTimeStamp(String value);

	@Default("")
	String getLastUpdateDateBundlesRequestTimeStamp();

	@Commit
	@Favor
	void setPeriodicalsTimeStamp(String value);

	@Default("")
	String getPeriodicalsTimeStamp();
}
