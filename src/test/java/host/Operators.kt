package host

import java.util.Locale

/*
 * What a mail box or the backend's operators would see or do, for the tests: these read and change
 * the data of the backend replacement (BackendServer's store) directly.
 */

private fun BackendServer.requireUser(email: String): BackendStore.User =
    store.userByEmail(email) ?: throw IllegalArgumentException("no account $email")

/** The last e-mail code sent to this address, or null. */
fun BackendServer.getLastEmailCode(email: String): String? =
    synchronized(store) { store.emailCodes[email.lowercase(Locale.ROOT)]?.code }

/** Registers an account directly; returns its user id. */
fun BackendServer.registerUser(email: String, password: String): String =
    synchronized(store) { store.createUser(email, password).id }

fun BackendServer.getUserId(email: String): String? = synchronized(store) { store.userByEmail(email)?.id }

/** VIP expiry of the account (ms), 0 when it never had VIP. */
fun BackendServer.getVipExpireTime(email: String): Long = synchronized(store) { requireUser(email).vipExpireTime }

fun BackendServer.setVipExpireTime(email: String, millis: Long) {
    synchronized(store) { requireUser(email).vipExpireTime = millis }
}

/** Sets the account's run of daily check-ins and the time of the last one. */
fun BackendServer.setSignIns(email: String, count: Int, lastMillis: Long) {
    synchronized(store) { requireUser(email).also { it.signInCount = count; it.lastSignInTime = lastMillis } }
}

/** Adds a message; targetUserId null sends it to everyone. Returns its id. */
fun BackendServer.addMessage(title: String, content: String, detailUrl: String?, targetUserId: String?): Int =
    synchronized(store) {
        val m = BackendStore.Message()
        m.id = store.nextId()
        m.title = title
        m.content = content
        m.detailUrl = detailUrl
        m.targetUserId = targetUserId
        m.createTime = System.currentTimeMillis()
        store.messages.add(m)
        m.id
    }

/** Ids of the account's feedback, oldest first. */
fun BackendServer.getFeedbackIds(email: String): List<Int> = synchronized(store) {
    val userId = requireUser(email).id
    store.feedbacks.filter { it.userId == userId }.map { it.id }
}

/** Adds the service's reply to a feedback. */
fun BackendServer.addFeedbackReply(feedbackId: Int, content: String) {
    synchronized(store) { findFeedback(feedbackId, null).entries.add(BackendStore.FeedbackEntry(content)) }
}

/** Gives the account a VIP benefit package of the given days; returns its id. */
fun BackendServer.addBenefitPackage(email: String, name: String, vipDays: Float, canTransfer: Boolean): Int =
    synchronized(store) {
        val p = BackendStore.BenefitPackage()
        p.id = store.nextId()
        p.ownerId = requireUser(email).id
        p.type = 1
        p.name = name
        p.vipDays = vipDays
        p.detail = "可兑换" + BackendServer.trimFloat(vipDays) + "天VIP"
        p.canTransfer = canTransfer
        p.createTime = System.currentTimeMillis()
        p.expireTime = p.createTime + 365 * BackendStore.DAY
        store.packages.add(p)
        p.id
    }

/** Ends the review of the account's score submissions in progress; approval awards VIP days. */
fun BackendServer.reviewScore(email: String, approved: Boolean) {
    synchronized(store) {
        val u = requireUser(email)
        for (r in store.scoreRecords) {
            if (r.userId == u.id && r.status == "PROCESSING") {
                r.status = if (approved) "SUCCESS" else "FAILED"
                if (approved) {
                    store.addVipDays(u, store.scoreAwardVipDays)
                }
            }
        }
    }
}

/** Status of an order (UNPAID: payment never completes here), or null when there is none. */
fun BackendServer.getOrderStatus(orderId: String): String? = synchronized(store) { store.orders[orderId]?.status }

fun BackendServer.getOrderIds(email: String): List<String> = synchronized(store) {
    val userId = requireUser(email).id
    store.orders.values.filter { it.userId == userId }.map { it.orderId }
}

/** Whether the app config lets ads show (default false); the ad config names no ad units either way. */
fun BackendServer.setCanShowAd(canShowAd: Boolean) {
    synchronized(store) { store.canShowAd = canShowAd }
}

/** Lifetime of tokens issued from now on (default 7 days). */
fun BackendServer.setTokenTtlMillis(millis: Long) {
    synchronized(store) { store.tokenTtlMillis = millis }
}
