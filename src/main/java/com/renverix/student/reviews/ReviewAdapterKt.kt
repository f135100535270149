package com.renverix.student.reviews
