package com.hikvision.ralrato.obj.dto
