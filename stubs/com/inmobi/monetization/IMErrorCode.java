// Stand-in for the InMobi ad service: why a banner request failed.
package com.inmobi.monetization;

public enum IMErrorCode {
	NO_FILL
}
