// Part of the Play Billing stand-in: every product costs one plain price; a subscription bills each week, year or month as its id says (else a month).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Locale;

final class PlainCatalog {
    /**
     * Every product gets this one price, unlike Play Billing, which reports the price set for each
     * product.
     */
    static final long PRICE_MICROS = 4_990_000L;
    static final String CURRENCY = "USD";
    static final String FORMATTED_PRICE = "$4.99";

    private PlainCatalog() {
    }

    /**
     * The period comes from words in the id ("pro_yearly" gives P1Y), unlike Play Billing, which
     * reports each subscription's own set period.
     */
    static String billingPeriod(String productId) {
        String id = productId.toLowerCase(Locale.ROOT);
        if (id.contains("week")) {
            return "P1W";
        }
        if (id.contains("year") || id.contains("annual")) {
            return "P1Y";
        }
        return "P1M";
    }

    static SkuDetails skuDetails(String sku, String skuType) {
        try {
            JSONObject json = new JSONObject()
                    .put("productId", sku)
                    .put("type", skuType)
                    .put("title", sku)
                    .put("description", "")
                    .put("price", FORMATTED_PRICE)
                    .put("price_amount_micros", PRICE_MICROS)
                    .put("price_currency_code", CURRENCY);
            if (BillingClient.SkuType.SUBS.equals(skuType)) {
                json.put("subscriptionPeriod", billingPeriod(sku));
            }
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static ProductDetails productDetails(String productId, String productType) {
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(FORMATTED_PRICE, PRICE_MICROS,
                    CURRENCY, billingPeriod(productId), 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING);
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                    "base", null, productId + ":base", Collections.emptyList(),
                    new ProductDetails.PricingPhases(Collections.singletonList(phase)));
            return new ProductDetails(productId, productType, productId, productId, "", null,
                    Collections.singletonList(offer));
        }
        return new ProductDetails(productId, productType, productId, productId, "",
                new ProductDetails.OneTimePurchaseOfferDetails(FORMATTED_PRICE, PRICE_MICROS, CURRENCY), null);
    }
}
