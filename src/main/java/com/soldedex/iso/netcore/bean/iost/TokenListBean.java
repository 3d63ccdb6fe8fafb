/*
 * Wraps the token list as a list of TokensBean symbol and balance pairs.
 */
package com.soldedex.iso.netcore.bean.iost;

import java.util.List;

public class TokenListBean {


    public List<TokensBean> tokens;


}
