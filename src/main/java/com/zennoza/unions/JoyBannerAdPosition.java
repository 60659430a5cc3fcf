/*
 * Nine placement constants that a banner ad adapter receives at setup.
 */
package com.zennoza.unions;

/**
 * banner广告的九个位置
 */
public enum JoyBannerAdPosition {
	POS_LEFT_TOP, POS_MID_TOP, POS_RIGHT_TOP, POS_LEFT_MID, POS_MID_MID, POS_MID_RIGHT, POS_LEFT_BOTTOM, POS_MID_BOTTOM, POS_RIGHT_BOTTOM
}
