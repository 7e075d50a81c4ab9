/*
 * Acts as a hand-built mutable property reference to DonasiUI.inputNominalEditText, so code taking
 * a KMutableProperty0 can read and replace that field on the wrapped DonasiUI. The name, owner and
 * signature describe that property's JVM getter.
 */
package id.co.melmeria.user.ppob.feature.donasi

import id.co.melmeria.widget.IDRCurrencyEditText
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class NominalEditTextReference(ui: DonasiUI) : MutablePropertyReference0(ui) {
    override fun get(): IDRCurrencyEditText? {
        return (receiver as DonasiUI).inputNominalEditText
    }

    override fun set(value: Any?) {
        (receiver as DonasiUI).inputNominalEditText = value as IDRCurrencyEditText
    }

    override val name: String
        get() = "inputNominalEditText"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DonasiUI::class.java)
    }

    override fun getSignature(): String {
        return "getInputNominalEditText()Lid/co/melmeria/widget/IDRCurrencyEditText;"
    }
}
