/*
 * Class whose only method, test, has an empty body.
 */
package com.alvelix.delivery.capabilities.skin.widget

class Test {

    fun test() {
    }

}
