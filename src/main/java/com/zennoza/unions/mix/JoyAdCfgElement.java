/*
 * Plain holder of one ad network's token, secret and placement.
 */
package com.zennoza.unions.mix;

/**
 * 广告平台的配置
 */
public class JoyAdCfgElement {
	public String appToken;
	public String appSecret;
	public String placement;

	public JoyAdCfgElement() {
	}
}
