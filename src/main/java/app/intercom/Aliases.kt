package app.intercom

// Names the callers use for classes that exist under another name.

typealias PresetStateUpdate = IntercomStateReducer
typealias HubStateUpdate = ConnectingReducer
typealias PeerCountUpdate = CountReducer
typealias StateAction = StateUpdate2
typealias ServiceAction = GroupEventTask
typealias ServiceCommand = GroupEventTask
typealias ServiceCountAction = RetryTimerTask
typealias ServiceMessageAction = IntercomEventTask
typealias PttPressTask = PttPressAction
typealias ConnectToPeerAction = StartSearchAction
internal typealias HubRunnable = WifiP2pAction
internal typealias HubTask = WifiP2pTask
internal typealias WifiP2pConnectAction = WifiP2pTask
