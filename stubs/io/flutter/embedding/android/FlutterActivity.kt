// Stand-in for Flutter's FlutterActivity (the engine can't run here): a plain Activity.
package io.flutter.embedding.android

import android.app.Activity

open class FlutterActivity : Activity()
