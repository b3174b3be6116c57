/*
 * Opens the detail screen for a tapped product row. Sunshine and favourite rows are read from
 * sunshineList as SMDetailBean and open WebViewSunShineActivity on a showProduct URL. All other
 * rows are read from productList as PDetailBean and open IndexDetailActivity with the product's id
 * and name.
 */
package com.dt.yqf.wallet.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dt.yqf.data.UrlConstants;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.data.bean.SMDetailBean;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.IndexDetailActivity;
import com.dt.yqf.wallet.WebViewSunShineActivity;

final class ProductItemClickListener
  implements AdapterView.OnItemClickListener
{
  private ProductDetailFragment fragment;

  ProductItemClickListener(ProductDetailFragment paramProductDetailFragment)
  {
    this.fragment = paramProductDetailFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    YQFLog.e("onItemClick-index-" + paramInt);
    // Must match the pairs requestProductList sends to sunshinePrivate.json; otherwise the position
    // indexes the wrong list and the get or the cast fails.
    if (((fragment.productType.equals("1")) && (fragment.subType.equals("4"))) || ((fragment.productType.equals("2")) && (fragment.subType.equals("5"))) || (("4".equals(fragment.productType)) && (fragment.subType.equals("4"))))
    {
      SMDetailBean localSMDetailBean = (SMDetailBean)fragment.sunshineList.get(paramInt);
      // Example: product_id "12" gives the pay URL base followed by
      // sunshinePrivate.json?product_id=12&page_type=1&method=showProduct. The current activity's
      // class is passed along.
      WebViewSunShineActivity.startWebViewActivity(fragment.getActivity(), fragment.getActivity().getClass(), localSMDetailBean, "产品详情", new StringBuilder(String.valueOf(UrlConstants.getPayUrl())).append("sunshinePrivate.json?product_id=").append(localSMDetailBean.product_id).append("&page_type=1&method=showProduct").toString());
      return;
    }
    PDetailBean localPDetailBean = (PDetailBean)fragment.productList.get(paramInt);
    IndexDetailActivity.startIndexDetailActivity(fragment.getActivity(), localPDetailBean.productId, localPDetailBean.productName);
  }
}
