/*
 * Abstract base for test screens that adds nothing to BaseIskoActivity.
 */
package net.zalrorex.isko.main.tests;

import net.zalrorex.isko.core.BaseIskoActivity;

abstract public class BaseTestActivity extends BaseIskoActivity {


}
