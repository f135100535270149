// Stand-in for the payment gateway (billing), which can't be had here: it answers "unpaid" unless a
// test replaces the processor with one that pays.
package com.renverix.student.stubs

object PaymentGateway {
    fun interface Processor { fun pay(amount: String, description: String): String? } // payment id, or null = unpaid
    @JvmStatic var processor: Processor = Processor { _, _ -> null }  // the stand-in answers unpaid
    fun pay(amount: String, description: String): String? = processor.pay(amount, description)
}
