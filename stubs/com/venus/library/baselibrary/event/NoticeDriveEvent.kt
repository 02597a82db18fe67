// Stand-in for the venus base library's "start driving" event (outside code).
package com.venus.library.baselibrary.event

class NoticeDriveEvent
