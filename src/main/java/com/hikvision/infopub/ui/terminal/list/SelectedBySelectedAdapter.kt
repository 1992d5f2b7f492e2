package com.hikvision.infopub.ui.terminal.list

/** The terminal picker's list of checked rows (name, serial/IP and a remove button per row). */
typealias SelectedBySelectedAdapter = app.state.SearchSelectedAdapter
