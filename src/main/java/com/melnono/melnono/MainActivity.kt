/*
 * Declares an Android activity that shows Flutter content using FlutterActivity's behavior
 * unchanged.
 */
package com.melnono.melnono

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity()
