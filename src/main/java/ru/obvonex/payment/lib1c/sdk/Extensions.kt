/*
 * Decodes a result attribute storage into states sent to the enclosing flow, one state for each
 * key that is present; a null storage sends nothing.
 */
package ru.obvonex.payment.lib1c.sdk

import kotlinx.coroutines.channels.ProducerScope

import ru.obvonex.paymentcore.IKeyValueStorage

internal fun ProducerScope<State>.processAttributes(data: IKeyValueStorage?) {

    if (data == null) return

    val isQr = data.get("tr_type") == "qr"
    trySend(StateIsQr(isQr))

    data.get("layout")?.let { trySend(StateSlipData(it)) }

    data.get("rrn")?.let { trySend(StateRrnData(it)) }

    data.get("auth_code")?.let { trySend(StateAuthCodeData(it)) }

    // QR transactions report their id under trans_id and others under id; both become StateIdData.
    if (isQr)
        data.get("trans_id")?.let { trySend(StateIdData(it)) }
    else
        data.get("id")?.let { trySend(StateIdData(it)) }

    data.get("card")?.let { trySend(StatePanData(it)) }
}
