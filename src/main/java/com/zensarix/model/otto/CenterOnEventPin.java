/*
 * Wraps one Tip object, given at construction, in a public field.
 */
package com.zensarix.model.otto;

import com.dorralio.livesafesdk.tip.Tip;

public class CenterOnEventPin {
	
	public Tip detailedEventReport;

	public CenterOnEventPin(Tip detailedEventReport) {
		this.detailedEventReport = detailedEventReport;
	}

}
