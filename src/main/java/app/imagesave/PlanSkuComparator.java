/*
 * Orders billing product records by where their ID sits in a reference list, so plans come out in
 * that list's order. The type chosen at construction picks how each side is read. Type 0 compares
 * ProductDetails and type 1 compares SkuDetails against PremiumPlan product IDs, while any other
 * value compares BillingPlan product IDs with list.indexOf. An ID that is not found gets -1, so
 * unlisted products sort ahead of all listed ones. Each comparison scans the list from the start
 * for both arguments, so its cost grows with list length.
 */
package app.imagesave;

import com.android.billingclient.api.SkuDetails;

import billing.BillingPlan;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import ixvelio.app.remove.data.PremiumPlan;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlanSkuComparator implements Comparator {
    /**
     * Selects the branch in compare. It must match the element type being sorted and the list
     * contents, or the casts fail with ClassCastException.
     */
    public final int type;
    /**
     * For types 0 and 1 this holds PremiumPlan objects. For the default branch it must hold values
     * equal to the BillingPlan product IDs, since indexOf compares with equals.
     */
    public final List plans;

    public PlanSkuComparator(List list, int type) {
        this.type = type;
        this.plans = list;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object other) {
        int indexOfFirst;
        int productIndex;
        int skuIndex;
        int i;
        int comparatorType = this.type;
        List list = this.plans;
        switch (comparatorType) {
            case 0:
                com.android.billingclient.api.ProductDetails details = (com.android.billingclient.api.ProductDetails) obj;
                Iterator it = list.iterator();
                int position = 0;
                // Finds the first PremiumPlan whose product ID equals the item's; with duplicates,
                // the earliest index wins.
                while (true) {
                    if (it.hasNext()) {
                        if (Intrinsics.areEqual(((PremiumPlan) it.next()).getProductId(), details.getProductId())) {
                            productIndex = position;
                            break;
                        }
                        position++;
                    } else {
                        productIndex = -1;
                        break;
                    }
                }
                Integer boxedIndex = Integer.valueOf(productIndex);
                com.android.billingclient.api.ProductDetails otherDetails = (com.android.billingclient.api.ProductDetails) other;
                Iterator otherIt = list.iterator();
                int otherPosition = 0;
                while (true) {
                    if (otherIt.hasNext()) {
                        if (Intrinsics.areEqual(((PremiumPlan) otherIt.next()).getProductId(), otherDetails.getProductId())) {
                            i = otherPosition;
                            break;
                        }
                        otherPosition++;
                    } else {
                        i = -1;
                        break;
                    }
                }
                // Example: with plans [monthly, yearly], yearly maps to 1 and monthly to 0, so
                // monthly sorts first, and an unlisted ID at -1 would precede both.
                return ComparisonsKt.compareValues(boxedIndex, Integer.valueOf(i));
            case 1:
                SkuDetails skuDetails = (SkuDetails) obj;
                Iterator skuIt = list.iterator();
                int skuPosition = 0;
                while (true) {
                    if (skuIt.hasNext()) {
                        // Same search as type 0, but the ID comes from SkuDetails.getSku().
                        if (Intrinsics.areEqual(((PremiumPlan) skuIt.next()).getProductId(), skuDetails.getSku())) {
                            skuIndex = skuPosition;
                            break;
                        }
                        skuPosition++;
                    } else {
                        skuIndex = -1;
                        break;
                    }
                }
                Integer boxedSkuIndex = Integer.valueOf(skuIndex);
                SkuDetails otherSkuDetails = (SkuDetails) other;
                Iterator otherSkuIt = list.iterator();
                int otherSkuPosition = 0;
                while (true) {
                    if (otherSkuIt.hasNext()) {
                        if (Intrinsics.areEqual(((PremiumPlan) otherSkuIt.next()).getProductId(), otherSkuDetails.getSku())) {
                            indexOfFirst = otherSkuPosition;
                            break;
                        }
                        otherSkuPosition++;
                    } else {
                        indexOfFirst = -1;
                        break;
                    }
                }
                return ComparisonsKt.compareValues(boxedSkuIndex, Integer.valueOf(indexOfFirst));
            default:
                // No loop here: indexOf returns -1 for a missing ID, just as the loops above do.
                return ComparisonsKt.compareValues(Integer.valueOf(list.indexOf(((BillingPlan) obj).getProductId())), Integer.valueOf(list.indexOf(((BillingPlan) other).getProductId())));
        }
    }
}
