/*
 * Empty bindable model with no fields or methods; all of its behaviour comes from BaseObservable.
 */
package com.talnelin.customermanager.entity.databinding;

import androidx.databinding.BaseObservable;

public class WaitPrintPageEntity extends BaseObservable {
}
