/*
 * Handles a tap on a row of the product filter list by rewriting the ProductDetailFragment's
 * shared filter fields and then requesting a fresh product list. Every tap first reports the
 * position to the fragment's actionbarListener and calls resetFilters; what follows depends on
 * whether productType is "4" and on the position. Each handled case sets productType, subType or
 * searchValue, copies subType into activity.value, replaces amountSort with the result of
 * toggleSort, calls requestProductList with those fields, and finally calls refreshLabels, so the
 * fields must be written before the request reads them.
 */
package com.dt.yqf.wallet.fragment;

import android.view.View;
import android.widget.AdapterView;

final class FilterItemClickListener
    implements AdapterView.OnItemClickListener
{
	private ProductDetailFragment fragment;
    FilterItemClickListener(ProductDetailFragment fragment)
    {
    	this.fragment = fragment;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
      // Positions that no case below matches still reach the listener and resetFilters, but they
      // send no request.
      this.fragment.actionbarListener.onActionbarListItemClicked(position);
      this.fragment.resetFilters();
      if ("4".equals(this.fragment.productType))
      {
        switch (position)
        {
        // On type "4", position 0 clears subType and orders by min_amount, while position 1 sets
        // subType "4" and orders by intime.
        case 0:
          if ("4".equals(this.fragment.productType))
          {
            this.fragment.productType = "4";
            this.fragment.subType = "";
          }
          else if ("2".equals(this.fragment.productType))
            this.fragment.searchValue = "";
          this.fragment.activity.value = this.fragment.subType;
          // currentOrder is written only in this type "4" branch; the branch below passes
          // "min_amount" without updating it.
          this.fragment.currentOrder = "min_amount";
          // amountSort is replaced on every handled tap, so tapping the same row twice passes it
          // through toggleSort twice.
          this.fragment.amountSort = ProductDetailFragment.toggleSort(this.fragment.amountSort);
          this.fragment.requestProductList(this.fragment.productType, this.fragment.subType, "min_amount", this.fragment.amountSort, this.fragment.searchValue);
          this.fragment.refreshLabels();
          break;
        case 1:
          if ("4".equals(this.fragment.productType))
          {
            this.fragment.productType = "4";
            this.fragment.subType = "4";
          }
          else if ("2".equals(this.fragment.productType))
            this.fragment.searchValue = "";
          this.fragment.activity.value = this.fragment.subType;
          this.fragment.currentOrder = "intime";
          this.fragment.amountSort = ProductDetailFragment.toggleSort(this.fragment.amountSort);
          this.fragment.requestProductList(this.fragment.productType, this.fragment.subType, "intime", this.fragment.amountSort, this.fragment.searchValue);
          this.fragment.refreshLabels();
          break;
        default:
          break;
        }
      }
      else
      {
        switch (position)
        {
        // Outside type "4", position 0 turns type "1" into "5" with an empty subType, and
        // positions 1 to 4 restore originalType and map to the codes "1", "2", "3" and "5".
        case 0:
          // Example: with productType "1", tapping row 0 gives productType "5" and subType ""; a
          // second tap on row 0 finds "5", which matches neither test, so only the sort changes.
          if ("1".equals(this.fragment.productType))
          {
            this.fragment.productType = "5";
            this.fragment.subType = "";
          }
          else if ("2".equals(this.fragment.productType))
            this.fragment.searchValue = "";
          this.fragment.activity.value = this.fragment.subType;
          this.fragment.amountSort = ProductDetailFragment.toggleSort(this.fragment.amountSort);
          this.fragment.requestProductList(this.fragment.productType, this.fragment.subType, "min_amount", this.fragment.amountSort, this.fragment.searchValue);
          this.fragment.refreshLabels();
          break;
        case 1:
          // originalType must be non-null because equals is called on it; restoring it undoes the
          // switch to "5", so with originalType "1", row 2 after row 0 gives type "1" and subType
          // "2".
          if (!this.fragment.originalType.equals(this.fragment.productType))
            this.fragment.productType = this.fragment.originalType;
          // For type "2" the code goes into searchValue and subType keeps its current value; for
          // any other type neither field changes.
          if ("1".equals(this.fragment.productType))
            this.fragment.subType = "1";
          else if ("2".equals(this.fragment.productType))
            this.fragment.searchValue = "1";
          this.fragment.activity.value = this.fragment.subType;
          this.fragment.amountSort = ProductDetailFragment.toggleSort(this.fragment.amountSort);
          this.fragment.requestProductList(this.fragment.productType, this.fragment.subType, "min_amount", this.fragment.amountSort, this.fragment.searchValue);
          this.fragment.refreshLabels();
          break;
        case 2:
          if (!this.fragment.originalType.equals(this.fragment.productType))
            this.fragment.productType = this.fragment.originalType;
          if ("1".equals(this.fragment.productType))
            this.fragment.subType = "2";
          else if ("2".equals(this.fragment.productType))
            this.fragment.searchValue = "2";
          this.fragment.activity.value = this.fragment.subType;
          this.fragment.amountSort = ProductDetailFragment.toggleSort(this.fragment.amountSort);
          this.fragment.requestProductList(this.fragment.productType, this.fragment.subType, "min_amount", this.fragment.amountSort, this.fragment.searchValue);
          this.fragment.refreshLabels();
          break;
        case 3:
          if (!this.fragment.originalType.equals(this.fragment.productType))
            this.fragment.productType = this.fragment.originalType;
          if ("1".equals(this.fragment.productType))
            this.fragment.subType = "3";
          else if ("2".equals(this.fragment.productType))
            this.fragment.searchValue = "3";
          this.fragment.activity.value = this.fragment.subType;
          this.fragment.amountSort = ProductDetailFragment.toggleSort(this.fragment.amountSort);
          this.fragment.requestProductList(this.fragment.productType, this.fragment.subType, "min_amount", this.fragment.amountSort, this.fragment.searchValue);
          this.fragment.refreshLabels();
          break;
        case 4:
          if (!this.fragment.originalType.equals(this.fragment.productType))
            this.fragment.productType = this.fragment.originalType;
          if ("1".equals(this.fragment.productType))
            this.fragment.subType = "5";
          else if ("2".equals(this.fragment.productType))
            this.fragment.searchValue = "5";
          this.fragment.activity.value = this.fragment.subType;
          this.fragment.amountSort = ProductDetailFragment.toggleSort(this.fragment.amountSort);
          this.fragment.requestProductList(this.fragment.productType, this.fragment.subType, "min_amount", this.fragment.amountSort, this.fragment.searchValue);
          this.fragment.refreshLabels();
          break;
        default:
          break;
        }
      }
    }
  }
