/*
 * Billing callback that, when an acknowledgement request answers OK, unlocks the purchase in the
 * New_Game activity and shows a short confirmation toast; any other response code does nothing.
 */
package com.welnoTro.wynud7.sudoku

import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/** Applies the purchase once its acknowledgement has succeeded. */
internal class AckPurchaseListener(private val game: New_Game) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            game.applyPurchase()
            Toast.makeText(game.applicationContext, "Item Purchased", Toast.LENGTH_SHORT).show()
        }
    }
}
